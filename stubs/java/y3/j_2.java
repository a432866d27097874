package y3;

import com.google.android.exoplayer2.upstream.DataSource;

// Stands for ExoPlayer's DataSource; a_2 for its Factory.
public interface j_2 {
  interface a_2 extends DataSource.Factory {
  }
}
