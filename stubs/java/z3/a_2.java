package z3;

import com.google.android.exoplayer2.upstream.cache.Cache;

// Stands for ExoPlayer's Cache, held.
public class a_2 {
  public final Cache cache;

  public a_2(Cache cache) {
    this.cache = cache;
  }
}
