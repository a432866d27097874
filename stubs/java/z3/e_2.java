package z3;

import com.google.android.exoplayer2.upstream.*;
import com.google.android.exoplayer2.upstream.cache.*;

// Stands for ExoPlayer's CacheDataSourceFactory (final), held.
public final class e_2 implements y3.j_2.a_2 {
  private final CacheDataSourceFactory factory;

  public e_2(a_2 cache, DataSource.Factory upstreamFactory, DataSource.Factory cacheReadDataSourceFactory,
      DataSink.Factory cacheWriteDataSinkFactory, int flags, CacheDataSource.EventListener eventListener) {
    factory = new CacheDataSourceFactory(cache.cache, upstreamFactory, cacheReadDataSourceFactory,
        cacheWriteDataSinkFactory, flags, eventListener);
  }

  @Override
  public DataSource createDataSource() {
    return factory.createDataSource();
  }
}
