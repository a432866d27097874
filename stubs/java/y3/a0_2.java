package y3;

import com.google.android.exoplayer2.upstream.DataSource;

// Stands for ExoPlayer's HttpDataSource; b_2 for its Factory.
public interface a0_2 {
  abstract class b_2 extends j_2.a_2 {
    protected b_2(DataSource.Factory factory) {
      super(factory);
    }
  }
}
