package y3;

import com.google.android.exoplayer2.upstream.*;

// Stands for ExoPlayer's FileDataSource.Factory (final), held.
public final class z_2 implements j_2.a_2 {
  private final FileDataSource.Factory factory = new FileDataSource.Factory();

  @Override
  public DataSource createDataSource() {
    return factory.createDataSource();
  }
}
