package com.melmeren.zen4kpro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.*;
import android.preference.PreferenceManager;
import android.widget.*;

import butterknife.*;

import com.google.android.exoplayer2.*;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.ext.ffmpeg.FfmpegAudioRenderer;
import com.google.android.exoplayer2.offline.*;
import com.google.android.exoplayer2.upstream.*;
import com.google.android.exoplayer2.upstream.cache.*;
import com.google.android.exoplayer2.util.Util;
import com.melmeren.zen4kpro.activities.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  @Rule
  public final Provider provider = new Provider();
  private final QuickPlayerApp app = (QuickPlayerApp) RuntimeEnvironment.getApplication();

  /** The README's start: from the launcher screen to the live screen, printing the screens and lists. */
  @Test
  public void start() throws Exception {
    Provider.set("playlist_url", provider.url("playlist.m3u"));
    Activity screen = Robolectric.setupActivity(IntroActivity.class);
    shadowOf((VideoView) screen.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
    for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
      System.out.println("Screen: " + screen.getLocalClassName());
      assertTrue(screen.isFinishing());
      screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }
    System.out.println("Screen: " + screen.getLocalClassName());
    ListView packages = screen.findViewById(R.id.rv_packages), channels = screen.findViewById(R.id.rv_channels);
    assertTrue(Provider.await(() -> packages.getCount() == 2));
    for (int i = 0; i < 2; i++) {
      packages.performItemClick(null, i, i);
      for (int j = 0; j < channels.getCount(); j++) {
        System.out.println(packages.getItemAtPosition(i) + ": " + channels.getItemAtPosition(j));
      }
    }
    assertEquals("activities.LiveActivity /playlist.m3u " + app.userAgent, screen.getLocalClassName() + " " + provider.requests.get(0));
    assertTrue(app.userAgent.startsWith("kF/"));
    assertSame(app.activityInjector, app.a());
    Activity splash = Robolectric.buildActivity(SplashScreen.class).get();
    assertThrows(IllegalArgumentException.class, () -> b6.a_2.a(splash));
  }

  @Test
  public void splashOpensTheChosenPlayer() {
    for (String choice : new String[] {"exo LiveActivity", "vlc LiveActivityVlc", "external ExternalActivity"}) {
      Provider.set("player", choice.split(" ")[0]);
      Activity splash = Robolectric.setupActivity(SplashScreen.class);
      assertEquals(choice.split(" ")[1], shadowOf(splash).getNextStartedActivity().getComponent().getShortClassName().substring(12));
      assertTrue(splash.isFinishing());
    }
  }

  @Test
  public void unbindClearsListenersAndRunsOnce() {
    for (Class<?> screen : new Class<?>[] {IntroActivity.class, ExternalActivity.class, LiveActivity.class, LiveActivityVlc.class}) {
      Activity activity = Robolectric.setupActivity(screen.asSubclass(Activity.class));
      Unbinder unbinder = ButterKnife.bind(activity);
      unbinder.unbind();
      AdapterView<?> channels = activity.findViewById(R.id.rv_channels);
      assertTrue(channels == null || channels.getOnItemClickListener() == null);
      assertThrows(IllegalStateException.class, unbinder::unbind);
    }
  }

  @Test
  public void cacheDataSourceReadsTheSharedCache() throws Exception {
    DataSpec spec = new DataSpec(Uri.parse(provider.url("news.mp3")));
    new CacheWriter(new CacheDataSource(app.getCache().cache, app.getHttpDataSourceFactory().createDataSource()), spec, null, null).cache();
    DataSource source = app.getCacheDataSourceFactory().createDataSource();
    source.open(spec);
    assertEquals(4407, Util.readToEnd(source).length);
    assertEquals(1, provider.requests.size());
    assertTrue(new File(app.getExternalFilesDir(null), "YiWGwm").isDirectory());
  }

  @Test
  public void ffmpegRendererFollowsOrLeadsThePlatformOneAndRulesFormats() throws Exception {
    for (int prefer = 0; prefer < 2; prefer++) {
      Renderer[] renderers = app.createRenderersFactory(prefer == 1).createRenderers(new android.os.Handler(), null, null, cues -> { }, metadata -> { });
      assertTrue(renderers[2 - prefer] instanceof FfmpegAudioRenderer);
      assertEquals(1, renderers[1 + prefer].getTrackType());
    }
    DrmInitData drm = new DrmInitData(new DrmInitData.SchemeData(C.WIDEVINE_UUID, "audio/mpeg", new byte[1]));
    Format.Builder format = new Format.Builder().setChannelCount(2).setSampleRate(44100);
    FfmpegAudioRenderer renderer = new FfmpegAudioRenderer();
    assertEquals(4, renderer.supportsFormat(format.setSampleMimeType("audio/mpeg").build()) & 7);
    assertEquals(2, renderer.supportsFormat(format.setDrmInitData(drm).build()) & 7);
    assertEquals(1, renderer.supportsFormat(format.setSampleMimeType("audio/x-unknown").build()) & 7);
  }

  @Test
  public void downloadManagerIsBuiltOnceAndDownloads() throws Exception {
    File broken = new File(app.getExternalFilesDir(null), "ZP");
    Files.write(broken.toPath(), new byte[] {9});
    ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
    NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
    shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);
    DownloadManager manager = app.getDownloadManager().manager;
    assertFalse(broken.exists());
    assertTrue(ShadowLog.getLogsForTag("PDvVYWrGT").get(0).msg.startsWith("XheOFZP"));
    assertSame(app.getDownloadTracker(), app.getDownloadTracker());
    assertSame(manager, app.getDownloadManager().manager);
    manager.addDownload(new DownloadRequest.Builder("news", Uri.parse(provider.url("news.mp3"))).build());
    manager.resumeDownloads();
    assertTrue(Provider.await(() -> manager.getCurrentDownloads().isEmpty() && provider.requests.size() == 1));
    assertEquals(Download.STATE_COMPLETED, manager.getDownloadIndex().getDownload("news").state);
  }
}
