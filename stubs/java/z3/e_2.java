package z3;

import com.google.android.exoplayer2.upstream.*;
import com.google.android.exoplayer2.upstream.cache.*;

// Stands for ExoPlayer's CacheDataSourceFactory (final), held.
public final class e_2 extends y3.j_2.a_2 {
  public e_2(a_2 cache, DataSource.Factory upstreamFactory, DataSource.Factory cacheReadDataSourceFactory,
      DataSink.Factory cacheWriteDataSinkFactory, int flags, CacheDataSource.EventListener eventListener) {
    super(new CacheDataSourceFactory(cache.cache, upstreamFactory, cacheReadDataSourceFactory,
        cacheWriteDataSinkFactory, flags, eventListener));
  }
}
