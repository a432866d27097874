package com.melmeren.zen4kpro.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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

  /** Opens the screen on the playlist, clicks the package, then the channel at that place. */
  private <T extends ExternalActivity> T play(Class<T> screen, String playlist, int position) throws Exception {
    Provider.set("playlist_url", provider.url(playlist));
    T activity = Robolectric.setupActivity(screen);
    Provider.await(() -> activity.packagesRV.getAdapter() != null);
    if (activity.packagesRV.getCount() > 0) {
      click(activity.packagesRV, position);
      click(activity.channelsRV, 0);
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

  /** Checks the details shown for the channel playing, then searches. */
  private static void showsAndSearches(ExternalActivity activity, String details) {
    assertEquals(details, activity.mChannelNumber.getText() + " " + activity.mChannelName.getText() + " " + activity.mChannelGroup.getText());
    assertTrue(activity.channelDetailsLayout.isShown());
    press(activity, R.id.btn_search);
    assertTrue(activity.searchView.isShown());
    activity.searchView.setQuery("SPORT", false);
    assertEquals("2 Sport HD 1", activity.channelsRV.getItemAtPosition(0) + " " + activity.channelsRV.getCount());
  }

  @Test
  public void externalScreenListsAndHandsTheStreamToAPlayerApp() throws Exception {
    ExternalActivity activity = play(ExternalActivity.class, "playlist.m3u", 0);
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW + provider.url("news.mp3") + "video/*", intent.getAction() + intent.getData() + intent.getType());
    assertEquals("7 News, Weather", activity.channelsRV.getItemAtPosition(1).toString());
    assertTrue(activity.packagesRV.getOnItemLongClickListener().onItemLongClick(activity.packagesRV, null, 0, 0));
    assertEquals("News: 2", ShadowToast.getTextOfLatestToast());
    assertTrue(activity.channelsRV.getOnItemLongClickListener().onItemLongClick(activity.channelsRV, null, 0, 0));
    assertEquals("1 News One - News", ShadowToast.getTextOfLatestToast());
    assertEquals(0, play(ExternalActivity.class, "none.m3u", 0).packagesRV.getCount());
  }

  @Test
  public void exoScreenPlaysDecodesAndControls() throws Exception {
    LiveActivity activity = play(LiveActivity.class, "playlist.m3u", 0);
    showsAndSearches(activity, "1 News One News");
    SimpleExoPlayer player = (SimpleExoPlayer) activity.playerView.getPlayer();
    // Robolectric has no MP3 codec: FfmpegAudioRenderer's decoder makes the PCM the player renders.
    assertTrue(Provider.await(() -> player.getAudioDecoderCounters() != null && player.getAudioDecoderCounters().renderedOutputBufferCount > 5));
    assertEquals("audio/mpeg 1 44100", player.getAudioFormat().sampleMimeType + " " + player.getAudioFormat().channelCount + " " + player.getAudioFormat().sampleRate);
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
    LiveActivityVlc activity = play(LiveActivityVlc.class, "playlist.m3u", 1);
    showsAndSearches(activity, "2 Sport HD Sport");
    assertTrue(activity.mediaPlayer.isPlaying());
    assertEquals(provider.url("sport.mp4"), activity.mediaPlayer.getMedia().getUri().toString());
  }
}
