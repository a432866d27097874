package y3;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

// Stands for ExoPlayer's DefaultHttpDataSourceFactory (final), held.
public final class u_2 extends a0_2.b_2 {
  public u_2(String userAgent) {
    super(new DefaultHttpDataSourceFactory(userAgent));
  }
}
