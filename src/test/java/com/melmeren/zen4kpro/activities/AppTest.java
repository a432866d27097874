/*
 * Robolectric tests drive the app's screens against a local HTTP server that serves files from
 * stubs/iptv. They check playlist loading, the three player screens, ButterKnife unbinding, FFmpeg
 * renderer order and format support, and download caching. Each test gets a fresh server on a free
 * port, and requests records every hit so tests can check request counts and user agents. Playlist
 * loading, downloads and playback run on other threads and post back to the main looper. The await
 * helper therefore sleeps and advances that looper together until a condition holds.
 */
package com.melmeren.zen4kpro.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.*;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.*;

import butterknife.*;

import com.google.android.exoplayer2.*;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.ext.ffmpeg.FfmpegAudioRenderer;
import com.google.android.exoplayer2.offline.*;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.exoplayer2.upstream.*;
import com.google.android.exoplayer2.util.Util;
import com.melmeren.zen4kpro.*;
import com.sun.net.httpserver.HttpServer;

import dagger.android.AndroidInjection;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  /**
   * Robolectric's application here is the app's own QuickPlayerApp.
   */
  private final QuickPlayerApp app = (QuickPlayerApp) RuntimeEnvironment.getApplication();
  // Path and user agent of each request to the stubs/iptv server.
  private final List<String> requests = new Vector<>();
  private HttpServer server;

  @Before
  public void serve() throws Exception {
    // Port 0 picks a free port, which url reads back from the server address.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      // A Vector, because the server's thread appends while the test thread reads.
      requests.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("User-Agent"));
      // The request path maps straight to a file under stubs/iptv.
      byte[] body = Files.readAllBytes(new File("stubs/iptv" + exchange.getRequestURI().getPath()).toPath());
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
  }

  @After
  public void stop() {
    server.stop(0);
  }

  private String url(String path) {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
  }

  private void set(String key, String value) {
    // commit writes synchronously, so the value is set before the next activity reads it.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putString(key, value).commit();
  }

  // Runs the main looper and its clock until the condition holds, ten seconds at most.
  private static boolean await(BooleanSupplier condition) throws InterruptedException {
    // Sleeping gives background threads real time, while idleFor runs main-looper tasks that fall
    // due in the same 20 ms.
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
    // The final check is returned so callers can assert it, even after the wait ran out.
    return condition.getAsBoolean();
  }

  /** The README's start: from the launcher screen to the live screen, printing the screens and lists. */
  @Test
  public void start() throws Exception {
    set("playlist_url", url("playlist.m3u"));
    // setupActivity runs the activity through create, start and resume.
    Activity screen = Robolectric.setupActivity(IntroActivity.class);
    // Ends the intro video at once, so the walk below can follow the screens started from there.
    shadowOf((VideoView) screen.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
    // Each screen must start the next and finish itself, until LiveActivity is reached.
    while (!(screen instanceof LiveActivity)) {
      System.out.println("Screen: " + screen.getLocalClassName());
      Intent next = shadowOf(screen).getNextStartedActivity();
      assertTrue(screen.isFinishing());
      // The next screen is built with the started intent, so it gets that intent's data.
      screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }
    ListView packages = ((LiveActivity) screen).packagesRV, channels = ((LiveActivity) screen).channelsRV;
    // The served playlist has two groups, which appear once the background fetch has posted back.
    assertTrue(await(() -> packages.getCount() == 2));
    for (int i = 0; i < 2; i++) {
      packages.performItemClick(null, i, i);
      System.out.println("Screen: " + screen.getLocalClassName() + ", " + packages.getItemAtPosition(i) + ": " + channels.getItemAtPosition(0) + ", ...");
    }
    // The first request is the playlist, and the user agent the server saw must start with the
    // expected prefix.
    assertTrue(requests.get(0).startsWith("/playlist.m3u kF/"));
    assertNotNull(QuickPlayerApp.getInstance().activityInjector());
    for (String player : new String[] {"vlc", "external"}) {
      set("player", player);
      screen = Robolectric.setupActivity(SplashScreen.class);
      // "Vlc" matches LiveActivityVlc, and the leading dot in ".ExternalActivity" keeps the match
      // to that exact class name.
      assertTrue(shadowOf(screen).getNextStartedActivity().getComponent().getClassName().endsWith(player.equals("vlc") ? "Vlc" : ".ExternalActivity"));
    }
    Activity splash = screen;
    // Only IntroActivity has an injector factory, so the dispatching injector rejects the splash
    // screen.
    assertThrows(IllegalArgumentException.class, () -> AndroidInjection.inject(splash));
  }

  @Test
  public void unbindClearsListenersAndRunsOnce() {
    for (Class<?> screen : new Class<?>[] {IntroActivity.class, ExternalActivity.class, LiveActivity.class, LiveActivityVlc.class}) {
      Activity activity = Robolectric.setupActivity(screen.asSubclass(Activity.class));
      // onCreate already bound the views once; this second binding gives the unbinder under test.
      Unbinder unbinder = ButterKnife.bind(activity);
      unbinder.unbind();
      AdapterView<?> channels = activity.findViewById(R.id.rv_channels);
      // A screen whose layout has no channel list passes as null.
      assertTrue(channels == null || channels.getOnItemClickListener() == null);
      // A second unbind of the same unbinder must throw.
      assertThrows(IllegalStateException.class, unbinder::unbind);
    }
  }

  @Test
  public void ffmpegRendererFollowsOrLeadsThePlatformOneAndRulesFormats() {
    for (int prefer = 0; prefer < 2; prefer++) {
      // With prefer 0, FFmpeg must be at index 2 and the platform audio renderer at 1; with prefer
      // 1 the two swap.
      Renderer[] renderers = app.createRenderersFactory(prefer == 1).createRenderers(new android.os.Handler(), null, null, cues -> { }, metadata -> { });
      assertTrue(renderers[2 - prefer] instanceof FfmpegAudioRenderer);
      // 1 is C.TRACK_TYPE_AUDIO.
      assertEquals(1, renderers[1 + prefer].getTrackType());
    }
    DrmInitData drm = new DrmInitData(new DrmInitData.SchemeData(C.WIDEVINE_UUID, "audio/mpeg", new byte[1]));
    Format.Builder format = new Format.Builder();
    FfmpegAudioRenderer renderer = new FfmpegAudioRenderer();
    // The low three bits carry format support: 4 means handled, 2 unsupported DRM and 1
    // unsupported subtype.
    assertEquals(4, renderer.supportsFormat(format.setSampleMimeType("audio/mpeg").build()) & 7);
    // DRM data with no DRM session manager must give unsupported DRM.
    assertEquals(2, renderer.supportsFormat(format.setDrmInitData(drm).build()) & 7);
    // The builder still carries the DRM data, so an unknown MIME type must be reported as
    // unsupported subtype ahead of DRM.
    assertEquals(1, renderer.supportsFormat(format.setSampleMimeType("audio/x-unknown").build()) & 7);
  }

  @Test
  public void downloadsFillTheCacheThatPlaybackReads() throws Exception {
    // Planted before the download manager is first built; the asserts that follow check that
    // building it removed the file and logged under the given tag.
    File broken = new File(app.getExternalFilesDir(null), "ZP");
    Files.write(broken.toPath(), new byte[] {9});
    DownloadManager manager = app.getDownloadManager();
    assertFalse(broken.exists());
    assertTrue(ShadowLog.getLogsForTag("PDvVYWrGT").get(0).msg.startsWith("XheOFZP"));
    // The tracker is created once and then reused.
    assertSame(app.getDownloadTracker(), app.getDownloadTracker());
    manager.addDownload(new DownloadRequest.Builder("news", Uri.parse(url("news.mp3"))).build());
    manager.setRequirements(new Requirements(0)); // Robolectric's network is not validated
    manager.resumeDownloads();
    // Done when no download is still active and the server has seen exactly one request.
    assertTrue(await(() -> manager.getCurrentDownloads().isEmpty() && requests.size() == 1));
    DataSource source = app.getCacheDataSourceFactory().createDataSource();
    source.open(new DataSpec(Uri.parse(url("news.mp3"))));
    // The whole served file is read back through the cache data source.
    assertEquals(4407, Util.readToEnd(source).length);
    // The count is still one, so playback's cache source read the bytes the download stored.
    assertEquals(1, requests.size());
    assertTrue(new File(app.getExternalFilesDir(null), "YiWGwm").isDirectory());
  }

  /**
   * Loads the given playlist into the screen, waits for the group list, then clicks the group at
   * position and its first channel.
   */
  private <T extends ExternalActivity> T play(Class<T> screen, String playlist, int position) throws Exception {
    set("playlist_url", url(playlist));
    T activity = Robolectric.setupActivity(screen);
    await(() -> activity.packagesRV.getAdapter() != null);
    activity.packagesRV.performItemClick(null, position, position);
    activity.channelsRV.performItemClick(null, 0, 0);
    return activity;
  }

  // Clicks, then lets ButterKnife's debouncing take clicks again.
  private static void press(Activity activity, int id) {
    activity.findViewById(id).performClick();
    // Idling runs the posted task that lets the next click through.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void externalScreenListsAndHandsTheStreamToAPlayerApp() throws Exception {
    // The first channel of the first group, played through an external app.
    ExternalActivity activity = play(ExternalActivity.class, "playlist.m3u", 0);
    Intent intent = shadowOf(activity).getNextStartedActivity();
    // The action, URL and MIME type are checked in one joined string.
    assertEquals(Intent.ACTION_VIEW + url("news.mp3") + "video/*", intent.getAction() + intent.getData() + intent.getType());
    // This second channel's name contains a comma, which the name parse must keep.
    assertEquals("7 News, Weather", activity.channelsRV.getItemAtPosition(1).toString());
    // The long-click handlers must report the click as consumed.
    assertTrue(activity.packagesRV.getOnItemLongClickListener().onItemLongClick(activity.packagesRV, null, 0, 0));
    assertEquals("News: 2", ShadowToast.getTextOfLatestToast());
    assertTrue(activity.channelsRV.getOnItemLongClickListener().onItemLongClick(activity.channelsRV, null, 0, 0));
    assertEquals("1 News One - News", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void exoScreenPlaysDecodesAndControls() throws Exception {
    LiveActivity activity = play(LiveActivity.class, "playlist.m3u", 0);
    assertEquals("1 News One News", activity.mChannelNumber.getText() + " " + activity.mChannelName.getText() + " " + activity.mChannelGroup.getText());
    SimpleExoPlayer player = (SimpleExoPlayer) activity.playerView.getPlayer();
    // Robolectric has no MP3 codec: FfmpegAudioRenderer decodes it.
    assertTrue(await(() -> player.getAudioDecoderCounters() != null && player.getAudioDecoderCounters().renderedOutputBufferCount > 5));
    // Request 0 was the playlist and request 1 is the stream, with the same user agent prefix.
    assertTrue(requests.get(1).startsWith("/news.mp3 kF/"));
    press(activity, R.id.track_selector);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    // From fit, three presses give fill (3), zoom (4) and fit (0).
    for (int mode : new int[] {3, 4, 0}) {
      press(activity, R.id.aspect_ratio);
      assertEquals(mode, activity.playerView.getResizeMode());
    }
    press(activity, R.id.btn_search);
    assertTrue(activity.searchView.isShown());
    // An uppercase query must match case-insensitively, and only one channel matches.
    activity.searchView.setQuery("SPORT", false);
    assertEquals("2 Sport HD 1", activity.channelsRV.getItemAtPosition(0) + " " + activity.channelsRV.getCount());
  }

  @Test
  public void vlcScreenPlaysThroughLibVlc() throws Exception {
    LiveActivityVlc activity = play(LiveActivityVlc.class, "playlist.m3u", 1);
    assertTrue(activity.mediaPlayer.isPlaying());
    // The first channel of the second group, resolved against the server's URL.
    assertEquals(url("sport.mp4"), activity.mediaPlayer.getMedia().getUri().toString());
  }
}
