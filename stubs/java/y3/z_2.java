package y3;

import com.google.android.exoplayer2.upstream.FileDataSource;

// Stands for ExoPlayer's FileDataSource.Factory (final), held.
public final class z_2 extends j_2.a_2 {
  public z_2() {
    super(new FileDataSource.Factory());
  }
}
