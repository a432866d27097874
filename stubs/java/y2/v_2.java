package y2;

import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

// Stands for ExoPlayer's DownloaderConstructorHelper: 2.14 has a CacheDataSource.Factory instead.
public final class v_2 {
  final CacheDataSource.Factory factory;

  public v_2(z3.a_2 cache, y3.a0_2.b_2 upstreamFactory) {
    factory = new CacheDataSource.Factory().setCache(cache.cache)
        .setUpstreamDataSourceFactory(upstreamFactory);
  }
}
