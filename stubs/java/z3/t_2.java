package z3;

import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

// Stands for ExoPlayer's SimpleCache (final), held.
public final class t_2 extends a_2 {
  public t_2(File cacheDir, s_2 evictor, e2.b_2 databaseProvider) {
    super(new SimpleCache(cacheDir, evictor.evictor, databaseProvider.provider));
  }
}
