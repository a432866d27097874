/*
 * Fetches the M3U playlist named in preferences on a background thread and parses it into channels
 * grouped by group-title. It shows the groups in one list and the chosen group's channels in
 * another. Clicks arrive in package-private methods; play hands the stream URL to any app that
 * views video. LiveActivity and LiveActivityVlc override getLayout and play to play in place,
 * reusing the lists, search and details. A search view, where the layout has one, filters all
 * channels by name as the query changes.
 */
package com.melmeren.zen4kpro.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.*;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.google.android.exoplayer2.upstream.*;
import com.google.android.exoplayer2.util.Util;
import com.melmeren.zen4kpro.*;

import java.io.IOException;
import java.net.URI;
import java.util.*;
import java.util.regex.*;

/** Lists the playlist's packages and channels; a channel click hands it to an external player. */
public class ExternalActivity extends AppCompatActivity {
  /**
   * Set by ButterKnife.bind in onCreate from whichever layout getLayout returns.
   */
  ListView channelsRV;
  ConstraintLayout menuLayout;
  ConstraintLayout mainRoot;
  TextView search_key;
  ListView packagesRV;
  // Bound by the live screens.
  ConstraintLayout menuLayout2, channelDetailsLayout;
  TextView mChannelNumber, mChannelName, mChannelGroup, epgStart, epgEnd, epgTitle, epgDescription;
  ImageView mChannelImage;
  SearchView searchView;
  Button selectTracksButton;

  // The playlist's channels by package, in first-seen order.
  private final Map<String, List<Channel>> packages = new LinkedHashMap<>();

  /**
   * Subclasses override this, and onCreate binds the views from the layout it names.
   */
  protected int getLayout() {
    return R.layout.activity_external;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayout());
    // Binding must follow setContentView, because the views are looked up in the content just set.
    ButterKnife.bind(this);
    // Some layouts have no search view, so the field can stay null.
    if (searchView != null) {
      searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
          return false;
        }

        @Override
        public boolean onQueryTextChange(String query) {
          // Matching is case-insensitive, and Locale.ROOT keeps the lowercasing the same on every
          // device. "SPORT" matches "Sport HD", and an empty query matches every channel.
          String key = query.toLowerCase(Locale.ROOT);
          List<Channel> found = new ArrayList<>();
          for (List<Channel> channels : packages.values()) {
            for (Channel channel : channels) {
              if (channel.name.toLowerCase(Locale.ROOT).contains(key)) {
                found.add(channel);
              }
            }
          }
          // The results come from every group and replace whatever the channel list showed.
          show(channelsRV, found);
          return true;
        }
      });
    }
    // Falls back to the playlist_url string resource when the preference is unset.
    String url = PreferenceManager.getDefaultSharedPreferences(this)
        .getString("playlist_url", getString(R.string.playlist_url));
    // Android does not allow network reads on the main thread, so the fetch runs here and only the
    // result is posted back.
    new Thread(() -> {
      // A failed fetch leaves this empty, so parse returns no groups and both lists stay empty.
      String playlist = "";
      try (DataSourceInputStream in = new DataSourceInputStream(QuickPlayerApp.getInstance()
          .getHttpDataSourceFactory().createDataSource(), new DataSpec(Uri.parse(url)))) {
        playlist = Util.fromUtf8Bytes(Util.toByteArray(in));
      } catch (IOException e) {
        Log.w("Playlist", url, e);
      }
      Map<String, List<Channel>> loaded = Channel.parse(playlist, url);
      // The map is only changed on the UI thread, so click and search handlers never see a partly
      // filled map.
      runOnUiThread(() -> {
        // putAll merges into any earlier load, and a group name already present has its list
        // replaced.
        packages.putAll(loaded);
        show(packagesRV, new ArrayList<>(packages.keySet()));
      });
    }).start();
  }

  private void show(ListView list, List<?> items) {
    // ArrayAdapter shows each item's toString, which is the group name or a channel's number and
    // name.
    list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
  }

  void onPackageItemClick(AdapterView<?> parent, int position) {
    // The clicked item is a group name, so this shows that group's channel list.
    show(channelsRV, packages.get(parent.getItemAtPosition(position)));
  }

  boolean onLongCategoryItemClick(AdapterView<?> parent, int position) {
    Object group = parent.getItemAtPosition(position);
    // Shows the group's channel count, for example "News: 2".
    Toast.makeText(this, group + ": " + packages.get(group).size(), Toast.LENGTH_LONG).show();
    return true;
  }

  void onChannelItemClick(AdapterView<?> parent, int position) {
    play((Channel) parent.getItemAtPosition(position));
  }

  boolean onLongChannelItemClick(AdapterView<?> parent, int position) {
    Channel channel = (Channel) parent.getItemAtPosition(position);
    // Shows the channel's number and name and then its group, for example "1 News One - News".
    Toast.makeText(this, channel + " - " + channel.group, Toast.LENGTH_LONG).show();
    return true;
  }

  void play(Channel channel) {
    startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(channel.url), "video/*"));
  }

  void showDetails(Channel channel) {
    // Needs the detail views, which only the live layouts provide; this class's own play never
    // calls it.
    mChannelNumber.setText(channel.number);
    mChannelName.setText(channel.name);
    mChannelGroup.setText(channel.group);
    channelDetailsLayout.setVisibility(View.VISIBLE);
  }

  void onSearchButtonClick() {
    // Each press toggles the search view between visible and gone.
    searchView.setVisibility(searchView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
  }

  static final class Channel {
    String number, name, group, url;

    /**
     * Each #EXTINF line is held until the next line that is neither blank nor a comment; that line
     * becomes the channel's URL. Other # lines and URLs with no #EXTINF before them are skipped,
     * and a newer #EXTINF replaces one still waiting.
     */
    static Map<String, List<Channel>> parse(String playlist, String playlistUrl) {
      Map<String, List<Channel>> packages = new LinkedHashMap<>();
      String info = null;
      // Counts every channel, so one without tvg-chno gets its 1-based place in the playlist, even
      // if earlier channels had their own numbers.
      int place = 0;
      for (String line : playlist.split("\n")) {
        // Trimming also removes the \r of CRLF line ends left by splitting on \n.
        line = line.trim();
        if (line.startsWith("#EXTINF")) {
          info = line;
        } else if (info != null && !line.isEmpty() && !line.startsWith("#")) {
          Channel channel = new Channel();
          // For #EXTINF:-1 tvg-chno="7" group-title="News",News, Weather the number is 7 and the
          // group is News. The name is "News, Weather", because the comma search starts after the
          // last quote. With no quotes at all, lastIndexOf gives -1 and the search starts at 0.
          channel.number = attribute(info, "tvg-chno", String.valueOf(++place));
          // The name follows the first comma after the attributes.
          channel.name = info.substring(info.indexOf(',', info.lastIndexOf('"') + 1) + 1).trim();
          channel.group = attribute(info, "group-title", "");
          channel.url = URI.create(playlistUrl).resolve(line).toString();
          // A group's first channel fixes its place in the LinkedHashMap, so groups keep their
          // first-seen order.
          if (!packages.containsKey(channel.group)) {
            packages.put(channel.group, new ArrayList<>());
          }
          packages.get(channel.group).add(channel);
          // Clearing the held #EXTINF means a second URL line after one #EXTINF is ignored.
          info = null;
        }
      }
      return packages;
    }

    private static String attribute(String info, String name, String fallback) {
      // Finds the first name="value" whose value has no quotes. An empty value gives an empty
      // string, not the fallback.
      Matcher matcher = Pattern.compile(name + "=\"([^\"]*)\"").matcher(info);
      return matcher.find() ? matcher.group(1) : fallback;
    }

    @Override
    public String toString() {
      // The text shown in the channel list and in search results.
      return number + " " + name;
    }
  }
}
