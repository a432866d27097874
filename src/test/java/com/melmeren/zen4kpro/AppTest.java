package com.melmeren.zen4kpro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.*;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.AdapterView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.ext.ffmpeg.FfmpegAudioRenderer;
import com.google.android.exoplayer2.offline.*;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.*;
import com.google.android.exoplayer2.util.Util;
import com.melmeren.zen4kpro.activities.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  @Rule
  public final Provider provider = new Provider();
  private final QuickPlayerApp app = (QuickPlayerApp) RuntimeEnvironment.getApplication();

  private static String nextScreen(Activity activity) {
    return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
  }

  @Test
  public void startBuildsUserAgentAndInjector() {
    assertSame(app, QuickPlayerApp.getInstance());
    assertTrue(app.userAgent.startsWith("kF/"));
    assertSame(app.activityInjector, app.a());
  }

  @Test
  public void injectingAnUnboundActivityFailsNamingIt() {
    Activity splash = Robolectric.buildActivity(SplashScreen.class).get();
    assertTrue(assertThrows(IllegalArgumentException.class, () -> b6.a_2.a(splash))
        .getMessage().contains(SplashScreen.class.getName()));
  }

  @Test
  public void introPlaysThenOpensSplash() {
    IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
    ShadowVideoView video = shadowOf((VideoView) intro.findViewById(R.id.videoView));
    assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    video.getOnCompletionListener().onCompletion(null);
    assertEquals(SplashScreen.class.getName(), nextScreen(intro));
    assertTrue(intro.isFinishing());
  }

  @Test
  public void splashOpensTheChosenPlayer() {
    String[][] choices = {{"exo", ".LiveActivity"}, {"vlc", ".LiveActivityVlc"}, {"external", ".ExternalActivity"}};
    for (String[] choice : choices) {
      PreferenceManager.getDefaultSharedPreferences(app).edit().putString("player", choice[0]).commit();
      Activity splash = Robolectric.setupActivity(SplashScreen.class);
      assertTrue(nextScreen(splash).endsWith(choice[1]));
      assertTrue(splash.isFinishing());
    }
  }

  @Test
  public void unbindClearsListenersAndRunsOnce() {
    Class<?>[] screens = {IntroActivity.class, ExternalActivity.class, LiveActivity.class, LiveActivityVlc.class};
    for (Class<?> screen : screens) {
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
    new CacheWriter(new CacheDataSource(app.getCache().cache, app.getHttpDataSourceFactory().createDataSource()),
        spec, null, null).cache();
    DataSource source = app.getCacheDataSourceFactory().createDataSource();
    source.open(spec);
    assertEquals(4407, Util.readToEnd(source).length);
    assertEquals(1, provider.requests.size());
    assertTrue(new File(app.getExternalFilesDir(null), "YiWGwm").isDirectory());
  }

  @Test
  public void ffmpegRendererFollowsOrLeadsThePlatformOne() {
    for (boolean prefer : new boolean[] {false, true}) {
      Renderer[] renderers = app.createRenderersFactory(prefer)
          .createRenderers(new Handler(), null, null, cues -> { }, metadata -> { });
      int platform = -1, ffmpeg = -1;
      for (int i = 0; i < renderers.length; i++) {
        platform = renderers[i] instanceof MediaCodecAudioRenderer ? i : platform;
        ffmpeg = renderers[i] instanceof FfmpegAudioRenderer ? i : ffmpeg;
      }
      assertEquals(prefer ? platform - 1 : platform + 1, ffmpeg);
    }
  }

  @Test
  public void downloadManagerIsBuiltOnceAndDownloads() throws Exception {
    File broken = new File(app.getExternalFilesDir(null), "ZP");
    Files.write(broken.toPath(), new byte[] {9, 9});
    ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
    NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
    shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);
    DownloadManager manager = app.getDownloadManager().manager;
    assertFalse(broken.exists());
    assertTrue(ShadowLog.getLogsForTag("PDvVYWrGT").get(0).msg.startsWith("XheOFZP"));
    assertSame(app.getDownloadManager(), app.getDownloadManager());
    assertSame(app.getDownloadTracker(), app.getDownloadTracker());
    manager.addDownload(new DownloadRequest.Builder("news", Uri.parse(provider.url("news.mp3"))).build());
    manager.resumeDownloads();
    assertTrue(Provider.await(() -> manager.getCurrentDownloads().isEmpty() && provider.requests.size() == 1));
    assertEquals(Download.STATE_COMPLETED, manager.getDownloadIndex().getDownload("news").state);
  }
}
