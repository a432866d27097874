package z3;

import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;

// Stands for ExoPlayer's NoOpCacheEvictor (final), held.
public final class s_2 {
  final NoOpCacheEvictor evictor = new NoOpCacheEvictor();
}
