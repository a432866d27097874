package com.melmeren.zen4kpro.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.melmeren.zen4kpro.Provider;
import com.melmeren.zen4kpro.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LiveScreensTest {
  @Rule
  public final Provider provider = new Provider();

  private <T extends ExternalActivity> T open(Class<T> screen, String playlist) throws Exception {
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("playlist_url", playlist).commit();
    T activity = Robolectric.setupActivity(screen);
    Provider.await(() -> activity.packagesRV.getAdapter() != null);
    return activity;
  }

  private static void click(ListView list, int position) {
    list.performItemClick(null, position, position);
  }

  /** Clicks a button, then lets ButterKnife's debouncing take clicks again. */
  private static void press(ExternalActivity activity, int id) {
    activity.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void searchFilters(ExternalActivity activity) {
    press(activity, R.id.btn_search);
    assertEquals(View.VISIBLE, activity.searchView.getVisibility());
    activity.searchView.setQuery("SPORT", false);
    assertEquals(1, activity.channelsRV.getCount());
    assertEquals("2 Sport HD", activity.channelsRV.getItemAtPosition(0).toString());
  }

  @Test
  public void listsPackagesAndTheirChannels() throws Exception {
    ExternalActivity activity = open(ExternalActivity.class, provider.url("playlist.m3u"));
    assertTrue(provider.requests.get(0).startsWith("/playlist.m3u kF/"));
    assertEquals(2, activity.packagesRV.getCount());
    assertEquals("Sport", activity.packagesRV.getItemAtPosition(1));
    click(activity.packagesRV, 0);
    assertEquals("1 News One", activity.channelsRV.getItemAtPosition(0).toString());
    assertEquals("7 News, Weather", activity.channelsRV.getItemAtPosition(1).toString());
    assertTrue(activity.packagesRV.getOnItemLongClickListener().onItemLongClick(activity.packagesRV, null, 0, 0));
    assertEquals("News: 2", ShadowToast.getTextOfLatestToast());
    assertTrue(activity.channelsRV.getOnItemLongClickListener().onItemLongClick(activity.channelsRV, null, 0, 0));
    assertEquals("1 News One - News", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void externalScreenHandsTheStreamToAPlayerApp() throws Exception {
    ExternalActivity activity = open(ExternalActivity.class, provider.url("playlist.m3u"));
    click(activity.packagesRV, 1);
    click(activity.channelsRV, 0);
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals(provider.url("sport.mp4"), intent.getDataString());
    assertEquals("video/*", intent.getType());
  }

  @Test
  public void exoScreenPlaysDecodesAndControls() throws Exception {
    LiveActivity activity = open(LiveActivity.class, provider.url("playlist.m3u"));
    click(activity.packagesRV, 0);
    click(activity.channelsRV, 0);
    assertEquals("1 News One News", activity.mChannelNumber.getText() + " " + activity.mChannelName.getText()
        + " " + activity.mChannelGroup.getText());
    assertEquals(View.VISIBLE, activity.channelDetailsLayout.getVisibility());
    SimpleExoPlayer player = (SimpleExoPlayer) activity.playerView.getPlayer();
    assertTrue(Provider.await(() -> player.getAudioDecoderCounters() != null
        && player.getAudioDecoderCounters().renderedOutputBufferCount > 0));
    assertTrue(provider.requests.get(1).startsWith("/news.mp3 kF/"));
    press(activity, R.id.track_selector);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    for (int mode : new int[] {3, 4, 0}) { // fill, zoom, fit
      press(activity, R.id.aspect_ratio);
      assertEquals(mode, activity.playerView.getResizeMode());
    }
    searchFilters(activity);
  }

  @Test
  public void vlcScreenPlaysThroughLibVlc() throws Exception {
    LiveActivityVlc activity = open(LiveActivityVlc.class, provider.url("playlist.m3u"));
    click(activity.packagesRV, 1);
    click(activity.channelsRV, 0);
    assertTrue(activity.mediaPlayer.isPlaying());
    assertEquals(provider.url("sport.mp4"), activity.mediaPlayer.getMedia().getUri().toString());
    assertEquals("Sport HD", activity.mChannelName.getText().toString());
    searchFilters(activity);
  }

  @Test
  public void missingPlaylistLeavesTheListsEmpty() throws Exception {
    assertEquals(0, open(ExternalActivity.class, provider.url("none.m3u")).packagesRV.getCount());
    assertEquals(0, open(LiveActivity.class, "http://127.0.0.1:1/playlist.m3u").packagesRV.getCount());
  }
}
