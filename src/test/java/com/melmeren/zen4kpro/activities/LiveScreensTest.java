package com.melmeren.zen4kpro.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.melmeren.zen4kpro.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LiveScreensTest {
  @Rule
  public final Provider provider = new Provider();

  private <T extends ExternalActivity> T open(Class<T> screen, String playlist, int group) throws Exception {
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("playlist_url", playlist).commit();
    T activity = Robolectric.setupActivity(screen);
    Provider.await(() -> activity.packagesRV.getAdapter() != null);
    if (group >= 0) {
      click(activity.packagesRV, group);
    }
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

  /** Plays the first channel shown, checks its details, then searches. */
  private static void playAndSearch(ExternalActivity activity, String details) {
    click(activity.channelsRV, 0);
    assertEquals(details, activity.mChannelNumber.getText() + " " + activity.mChannelName.getText() + " " + activity.mChannelGroup.getText());
    assertTrue(activity.channelDetailsLayout.isShown());
    press(activity, R.id.btn_search);
    assertTrue(activity.searchView.isShown());
    activity.searchView.setQuery("SPORT", false);
    assertEquals("2 Sport HD 1", activity.channelsRV.getItemAtPosition(0) + " " + activity.channelsRV.getCount());
  }

  @Test
  public void listsPackagesAndHandsChannelsToAPlayerApp() throws Exception {
    ExternalActivity activity = open(ExternalActivity.class, provider.url("playlist.m3u"), 0);
    assertTrue(provider.requests.get(0).startsWith("/playlist.m3u kF/"));
    assertEquals("Sport", activity.packagesRV.getItemAtPosition(1));
    assertEquals("7 News, Weather", activity.channelsRV.getItemAtPosition(1).toString());
    assertTrue(activity.packagesRV.getOnItemLongClickListener().onItemLongClick(activity.packagesRV, null, 0, 0));
    assertEquals("News: 2", ShadowToast.getTextOfLatestToast());
    assertTrue(activity.channelsRV.getOnItemLongClickListener().onItemLongClick(activity.channelsRV, null, 0, 0));
    assertEquals("1 News One - News", ShadowToast.getTextOfLatestToast());
    click(activity.channelsRV, 0);
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW + provider.url("news.mp3") + "video/*", intent.getAction() + intent.getData() + intent.getType());
  }

  @Test
  public void exoScreenPlaysDecodesAndControls() throws Exception {
    LiveActivity activity = open(LiveActivity.class, provider.url("playlist.m3u"), 0);
    playAndSearch(activity, "1 News One News");
    SimpleExoPlayer player = (SimpleExoPlayer) activity.playerView.getPlayer();
    assertTrue(Provider.await(() -> player.getAudioDecoderCounters() != null && player.getAudioDecoderCounters().renderedOutputBufferCount > 0));
    assertTrue(provider.requests.get(1).startsWith("/news.mp3 kF/"));
    press(activity, R.id.track_selector);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    for (int mode : new int[] {3, 4, 0}) { // fill, zoom, fit
      press(activity, R.id.aspect_ratio);
      assertEquals(mode, activity.playerView.getResizeMode());
    }
  }

  @Test
  public void vlcScreenPlaysThroughLibVlc() throws Exception {
    LiveActivityVlc activity = open(LiveActivityVlc.class, provider.url("playlist.m3u"), 1);
    playAndSearch(activity, "2 Sport HD Sport");
    assertTrue(activity.mediaPlayer.isPlaying());
    assertEquals(provider.url("sport.mp4"), activity.mediaPlayer.getMedia().getUri().toString());
  }

  @Test
  public void missingPlaylistLeavesTheListsEmpty() throws Exception {
    assertEquals(0, open(ExternalActivity.class, provider.url("none.m3u"), -1).packagesRV.getCount());
    assertEquals(0, open(LiveActivity.class, "http://127.0.0.1:1/playlist.m3u", -1).packagesRV.getCount());
  }
}
