package com.melmeren.zen4kpro.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.Util;
import com.melmeren.zen4kpro.QuickPlayerApp;
import com.melmeren.zen4kpro.R;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lists the playlist's packages and their channels; a channel click hands its stream to an external
 * player. The live screens extend it and play the channel themselves.
 */
public class ExternalActivity extends h5.a_2 {
    ListView channelsRV;
    ConstraintLayout menuLayout;
    ConstraintLayout mainRoot;
    TextView search_key;
    ListView packagesRV;
    // Bound by the live screens only.
    ConstraintLayout menuLayout2;
    TextView mChannelNumber;
    TextView mChannelName;
    TextView mChannelGroup;
    ImageView mChannelImage;
    ConstraintLayout channelDetailsLayout;
    TextView epgStart;
    TextView epgEnd;
    TextView epgTitle;
    TextView epgDescription;
    SearchView searchView;
    Button selectTracksButton;

    private final List<Channel> channels = new ArrayList<>();

    protected int getLayout() {
        return R.layout.activity_external;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        ButterKnife.bind(this);
        if (searchView != null) {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    List<Channel> found = new ArrayList<>();
                    for (Channel channel : channels) {
                        if (channel.name.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                            found.add(channel);
                        }
                    }
                    channelsRV.setAdapter(new ArrayAdapter<>(ExternalActivity.this, android.R.layout.simple_list_item_1, found));
                    return true;
                }
            });
        }
        String url = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("playlist_url", getString(R.string.playlist_url));
        new Thread(() -> {
            List<Channel> loaded = Channel.parse(read(url), url);
            runOnUiThread(() -> showPackages(loaded));
        }).start();
    }

    private static String read(String url) {
        DataSource source = QuickPlayerApp.getInstance().getHttpDataSourceFactory().createDataSource();
        try {
            source.open(new DataSpec(Uri.parse(url)));
            return new String(Util.readToEnd(source), "UTF-8");
        } catch (IOException e) {
            Log.w("Playlist", "Failed to read " + url, e);
            return "";
        } finally {
            try {
                source.close();
            } catch (IOException ignored) {
                // Nothing was opened.
            }
        }
    }

    private void showPackages(List<Channel> loaded) {
        channels.addAll(loaded);
        List<String> packages = new ArrayList<>();
        for (Channel channel : channels) {
            if (!packages.contains(channel.group)) {
                packages.add(channel.group);
            }
        }
        packagesRV.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, packages));
    }

    private List<Channel> channelsOf(String group) {
        List<Channel> list = new ArrayList<>();
        for (Channel channel : channels) {
            if (channel.group.equals(group)) {
                list.add(channel);
            }
        }
        return list;
    }

    void onPackageItemClick(AdapterView<?> parent, int position) {
        channelsRV.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                channelsOf((String) parent.getItemAtPosition(position))));
    }

    boolean onLongCategoryItemClick(AdapterView<?> parent, int position) {
        String group = (String) parent.getItemAtPosition(position);
        Toast.makeText(this, group + ": " + channelsOf(group).size(), Toast.LENGTH_LONG).show();
        return true;
    }

    void onChannelItemClick(AdapterView<?> parent, int position) {
        play((Channel) parent.getItemAtPosition(position));
    }

    boolean onLongChannelItemClick(AdapterView<?> parent, int position) {
        Channel channel = (Channel) parent.getItemAtPosition(position);
        Toast.makeText(this, channel.number + " " + channel.name + " - " + channel.group, Toast.LENGTH_LONG).show();
        return true;
    }

    void play(Channel channel) {
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(channel.url), "video/*"));
    }

    void showDetails(Channel channel) {
        mChannelNumber.setText(channel.number);
        mChannelName.setText(channel.name);
        mChannelGroup.setText(channel.group);
        channelDetailsLayout.setVisibility(View.VISIBLE);
    }

    void onSearchButtonClick() {
        searchView.setVisibility(searchView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** A channel of the extended M3U playlist. */
    static final class Channel {
        final String number;
        final String name;
        final String group;
        final String logo;
        final String url;

        Channel(String number, String name, String group, String logo, String url) {
            this.number = number;
            this.name = name;
            this.group = group;
            this.logo = logo;
            this.url = url;
        }

        static List<Channel> parse(String playlist, String playlistUrl) {
            List<Channel> list = new ArrayList<>();
            String info = null;
            for (String line : playlist.split("\n")) {
                line = line.trim();
                if (line.startsWith("#EXTINF")) {
                    info = line;
                } else if (info != null && !line.isEmpty() && !line.startsWith("#")) {
                    String number = attribute(info, "tvg-chno");
                    // The name follows the first comma after the attributes.
                    String name = info.substring(info.indexOf(',', info.lastIndexOf('"') + 1) + 1).trim();
                    list.add(new Channel(number.isEmpty() ? String.valueOf(list.size() + 1) : number, name,
                            attribute(info, "group-title"), attribute(info, "tvg-logo"),
                            URI.create(playlistUrl).resolve(line).toString()));
                    info = null;
                }
            }
            return list;
        }

        private static String attribute(String info, String name) {
            Matcher matcher = Pattern.compile(name + "=\"([^\"]*)\"").matcher(info);
            return matcher.find() ? matcher.group(1) : "";
        }

        @Override
        public String toString() {
            return number + " " + name;
        }
    }
}
