package y3;

import com.google.android.exoplayer2.upstream.*;

// Stands for ExoPlayer's DefaultHttpDataSourceFactory (final), held.
public final class u_2 implements a0_2.b_2 {
  private final DefaultHttpDataSourceFactory factory;

  public u_2(String userAgent) {
    factory = new DefaultHttpDataSourceFactory(userAgent);
  }

  @Override
  public DataSource createDataSource() {
    return factory.createDataSource();
  }
}
