/*
 * Application object that owns the app-wide playback and download setup. onCreate stores the
 * instance in a static field, builds the user agent and runs Dagger injection, so the other
 * members should be used only after it has run. The storage directory, database provider, media
 * cache and download manager are created on first request and then reused. The cache and the
 * download index share one database provider and one storage directory, and playback and downloads
 * read and write the same cache.
 */
package com.melmeren.zen4kpro;

import android.app.Activity;
import android.app.Application;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.offline.ActionFileUpgradeUtil;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import java.io.File;
import java.io.IOException;

import obfuse3.obfuse.StringPool;

public class QuickPlayerApp  extends Application implements HasActivityInjector {
    /**
     * Set in onCreate; getInstance returns null before the application has been created.
     */
    private static QuickPlayerApp instance;
    DispatchingAndroidInjector<Activity> activityInjector;
    /**
     * Null until onCreate sets it; getHttpDataSourceFactory reads it on every call, so factories
     * built earlier get a null user agent.
     */
    protected String userAgent;
    private DatabaseProvider databaseProvider;
    private File storageDir;
    private Cache cache;

    /**
     * Created together with downloadTracker in initDownloadManager, so the two are either both
     * null or both set.
     */
    private DownloadManager downloadManager;
    private DownloadTracker downloadTracker;

    @Override
    public AndroidInjector<Activity> activityInjector(){
        return activityInjector;
    }

    /**
     * Reads are served from the cache and go to dataSourceFactory on a miss, with FileDataSource
     * reading cached files. With a null write sink this factory only reads the cache and never
     * fills it. FLAG_IGNORE_CACHE_ON_ERROR makes a source bypass the cache after a cache read
     * error.
     */
    protected static CacheDataSourceFactory buildCacheDataSourceFactory(DataSource.Factory dataSourceFactory,
                                                      Cache cache) {
            return
                    new CacheDataSourceFactory(
                            cache,
                            dataSourceFactory,
                            new FileDataSource.Factory(),
                            null,
                            CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
                            null);

    }
    /**
     * Builds a fresh factory chain on each call. DefaultDataSourceFactory sends HTTP(S) URIs to
     * the HTTP factory and handles local schemes itself, and getCache creates the cache on first
     * use.
     */
    public DataSource.Factory getCacheDataSourceFactory() {
        return buildCacheDataSourceFactory( new DefaultDataSourceFactory(this, getHttpDataSourceFactory()),
                getCache());
    }
    public HttpDataSource.Factory getHttpDataSourceFactory() {
        return new DefaultHttpDataSourceFactory(userAgent);
    }

    public RenderersFactory createRenderersFactory( boolean preferExtensionDecoders) {
        // As isExtensionAvailable always returns true, EXTENSION_RENDERER_MODE_OFF is never chosen.
        int extensionRendererMode =
                isExtensionAvailable()
                        ? preferExtensionDecoders
                        ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
        return new DefaultRenderersFactory(this)
                .setExtensionRendererMode(extensionRendererMode);
    }

    /**
     * Synchronized because SimpleCache allows one instance per directory, so two threads arriving
     * here together must not both construct it. NoOpCacheEvictor never evicts, so entries stay
     * until they are removed.
     */
    protected synchronized Cache getCache() {
        if (cache == null) {
            File cacheDir = new File(getStorageDir(), StringPool.YiWGwm());
            cache = new SimpleCache(cacheDir, new NoOpCacheEvictor(), getDatabaseProvider());
        }
        return cache;
    }

    /**
     * Either getter triggers initDownloadManager, which builds both the manager and the tracker on
     * the first call.
     */
    public DownloadManager getDownloadManager() {
        initDownloadManager();
        return downloadManager;
    }

    public DownloadTracker getDownloadTracker() {
        initDownloadManager();
        return downloadTracker;
    }

    public boolean isExtensionAvailable() {
        return true;
    }

    public static QuickPlayerApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        userAgent = Util.getUserAgent(this, StringPool.kF());
        DaggerAppComponent.builder().application(this).activityModule(new ActivityModule()).build().inject(this);
    }

    /**
     * Not synchronized itself; it is reached only from getCache and initDownloadManager, which
     * both hold the lock on this object.
     */
    private DatabaseProvider getDatabaseProvider() {
        if (databaseProvider == null) {
            databaseProvider = new ExoDatabaseProvider(this);
        }
        return databaseProvider;
    }

    /**
     * Prefers the app's external files directory and falls back to internal storage when
     * getExternalFilesDir returns null. The choice is kept for the life of the process.
     */
    private File getStorageDir() {
        if (storageDir == null) {
            storageDir = getExternalFilesDir(null);
            if (storageDir == null) {
                storageDir = getFilesDir();
            }
        }
        return storageDir;
    }

    /**
     * The index must exist before the legacy state files are merged into it, and both steps finish
     * before DownloadManager is handed the index.
     */
    private synchronized void initDownloadManager() {
        if (downloadManager == null) {
            DefaultDownloadIndex downloadIndex = new DefaultDownloadIndex(getDatabaseProvider());
            // Downloads new in the first state file are added as queued, those in the second as completed.
            loadStateFile(StringPool.ZP(), downloadIndex, false);
            loadStateFile(StringPool.TzmrSFnD(), downloadIndex, true);
            // Downloads write through the shared cache with plain HTTP as upstream, so downloaded
            // media lands where playback reads it.
            CacheDataSource.Factory downloaderDataSourceFactory = new CacheDataSource.Factory()
                    .setCache(getCache()).setUpstreamDataSourceFactory(getHttpDataSourceFactory());
            downloadManager = new DownloadManager(this, downloadIndex, new DefaultDownloaderFactory(downloaderDataSourceFactory));
            downloadTracker = new DownloadTracker(
                    this, getCacheDataSourceFactory(), downloadManager);
        }
    }
    /**
     * Merges a legacy action file into downloadIndex and deletes the file. The true argument
     * deletes it even when the upgrade fails, and the null id provider leaves download ids at
     * their default.
     */
    private void loadStateFile(String fileName, DefaultDownloadIndex downloadIndex,
                               boolean addNewDownloadsAsCompleted) {
        try {
            ActionFileUpgradeUtil.upgradeAndDelete(
                    new File(getStorageDir(), fileName),
                    null,
                    downloadIndex,
                    true,
                    addNewDownloadsAsCompleted);
        } catch (IOException e) {
            // The error is logged and swallowed, so a bad state file does not stop the download
            // manager from being built.
            Log.e(StringPool.PDvVYWrGT(), StringPool.XheOF() + fileName, e);
        }
    }

}
