package com.melmeren.zen4kpro;

import a4.o0_2;
import a4.o_2;

import android.app.Activity;
import android.app.Application;

import b2.a1_2;

import b6.c_2;
import b6.e_2;

import java.io.File;
import java.io.IOException;

import obfuse3.obfuse.StringPool;

import y2.d_2;
import y2.m_2;
import y2.v_2;

import y3.a0_2;
import y3.j_2;
import y3.s_2;
import y3.u_2;
import y3.z_2;

import z3.t_2;

import z5.b_2;

/**
 * Application that lazily builds and shares one cache, database provider and download manager per
 * process.
 */
public class QuickPlayerApp  extends Application implements e_2 {
    private static QuickPlayerApp instance;
    c_2<Activity> activityInjector;
    protected String userAgent;
    private e2.b_2 databaseProvider;
    private File storageDir;
    private z3.a_2 cache;

    private m_2 downloadManager;
    private b_2 downloadTracker;

    @Override
    public b6.b_2<Activity> a(){
        return activityInjector;
    }

    protected static z3.e_2 createDownloadManager(j_2.a_2 dataSourceFactory,
                                                      z3.a_2 cache) {
            return
                    new z3.e_2(
                            cache,
                            dataSourceFactory,
                            new z_2(),
                            null,
                            2,
                            null);

    }
    public j_2.a_2 getCacheDataSourceFactory() {
        return createDownloadManager( new s_2(this, getHttpDataSourceFactory()),
                getCache());
    }
    public a0_2.b_2 getHttpDataSourceFactory() {
        return new u_2(userAgent);
    }

    public a1_2 createRenderersFactory( boolean preferExtensionDecoders) {
        // Mode 0 without extensions, 2 when extension decoders are preferred, else 1; as
        // isExtensionAvailable always returns true, 0 is never chosen here.
        int extensionRendererMode =
                isExtensionAvailable()
                        ? preferExtensionDecoders
                        ? 2
                        : 1
                        : 0;
        return new b2.m_2(this)
                .i(extensionRendererMode);
    }

    /**
     * Synchronized so that concurrent callers build only one cache; getDatabaseProvider is reached
     * here and from initDownloadManager, both holding this same lock.
     */
    protected synchronized z3.a_2 getCache() {
        if (cache == null) {
            File cacheDir = new File(getStorageDir(), StringPool.YiWGwm());
            cache = new t_2(cacheDir, new z3.s_2(), getDatabaseProvider());
        }
        return cache;
    }

    public m_2 getDownloadManager() {
        initDownloadManager();
        return downloadManager;
    }

    public b_2 getDownloadTracker() {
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
        // getInstance returns null until this line has run.
        instance = this;
        userAgent = o0_2.V(this, StringPool.kF());
        r5.b_2.f().a(this).b(new s5.m_2()).build().a(this);
    }

    private e2.b_2 getDatabaseProvider() {
        if (databaseProvider == null) {
            databaseProvider = new e2.c_2(this);
        }
        return databaseProvider;
    }

    private File getStorageDir() {
        if (storageDir == null) {
            // Falls back to internal storage when getExternalFilesDir returns null, for example
            // when external storage is not available.
            storageDir = getExternalFilesDir(null);
            if (storageDir == null) {
                storageDir = getFilesDir();
            }
        }
        return storageDir;
    }

    /**
     * Builds the download manager and tracker together on first use, so both getters return
     * objects built around the same index and cache.
     */
    private synchronized void initDownloadManager() {
        if (downloadManager == null) {
            y2.c_2 downloadIndex = new y2.c_2(getDatabaseProvider());
            // The first state file is loaded with stopFile false, the second with true.
            loadStateFile(StringPool.ZP(), downloadIndex, false);
            loadStateFile(StringPool.TzmrSFnD(), downloadIndex, true);
            v_2 downloaderConstructorHelper =
                    new v_2(getCache(), getHttpDataSourceFactory());
            downloadManager = new m_2(this, downloadIndex, new d_2(downloaderConstructorHelper));
            // Built with a new factory from getCacheDataSourceFactory that shares the single cache
            // from getCache().
            downloadTracker = new b_2(
                    this, getCacheDataSourceFactory(), downloadManager);
        }
    }
    private void loadStateFile(String fileName, y2.c_2 downloadIndex,
                               boolean stopFile) {
        // An IOException is only logged, so a missing or unreadable state file does not stop the
        // download manager from being created.
        try {
            y2.b_2.b(
                    new File(getStorageDir(), fileName),
                    null,
                    downloadIndex,
                    true,
                    stopFile);
        } catch (IOException e) {
            String message = StringPool.XheOF() + fileName;
            o_2.d(StringPool.PDvVYWrGT(), message, e);
        }
    }

}
