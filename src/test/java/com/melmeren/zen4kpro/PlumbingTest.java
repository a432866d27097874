package com.melmeren.zen4kpro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.ext.ffmpeg.FfmpegAudioRenderer;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class PlumbingTest {
    private final QuickPlayerApp app = (QuickPlayerApp) RuntimeEnvironment.getApplication();
    private final Provider provider = new Provider();

    public PlumbingTest() throws Exception {
    }

    @After
    public void stop() {
        provider.stop();
    }

    private byte[] read(DataSource source, String path) throws Exception {
        source.open(new DataSpec(Uri.parse(provider.url(path))));
        try {
            return Util.readToEnd(source);
        } finally {
            source.close();
        }
    }

    @Test
    public void httpReadsSendTheAppsUserAgent() throws Exception {
        assertEquals(226, read(app.getHttpDataSourceFactory().createDataSource(), "playlist.m3u").length);
        assertEquals("/playlist.m3u " + app.userAgent, provider.requests.get(0));
    }

    @Test
    public void cacheDataSourceReadsTheSharedCache() throws Exception {
        DataSpec spec = new DataSpec(Uri.parse(provider.url("news.mp3")));
        new CacheWriter(new CacheDataSource(app.getCache().cache, app.getHttpDataSourceFactory().createDataSource()),
                spec, null, null).cache();
        assertTrue(new File(app.getExternalFilesDir(null), "YiWGwm").list().length > 0);
        assertEquals(4407, read(app.getCacheDataSourceFactory().createDataSource(), "news.mp3").length);
        assertEquals(1, provider.requests.size());
    }

    @Test
    public void ffmpegRendererFollowsOrLeadsThePlatformOne() {
        for (boolean prefer : new boolean[] {false, true}) {
            Handler handler = new Handler(Looper.getMainLooper());
            List<Renderer> renderers = Arrays.asList(app.createRenderersFactory(prefer)
                    .createRenderers(handler, null, null, cues -> { }, metadata -> { }));
            int platform = -1, ffmpeg = -1;
            for (int i = 0; i < renderers.size(); i++) {
                platform = renderers.get(i) instanceof MediaCodecAudioRenderer ? i : platform;
                ffmpeg = renderers.get(i) instanceof FfmpegAudioRenderer ? i : ffmpeg;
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
        assertTrue(Provider.await(() -> manager.getCurrentDownloads().isEmpty()
                && provider.requests.size() == 1));
        assertEquals(Download.STATE_COMPLETED, manager.getDownloadIndex().getDownload("news").state);
    }
}
