package y3;

import com.google.android.exoplayer2.upstream.DataSource;

// Stands for ExoPlayer's DataSource; a_2 for its Factory, holding one.
public interface j_2 {
  abstract class a_2 implements DataSource.Factory {
    private final DataSource.Factory factory;

    protected a_2(DataSource.Factory factory) {
      this.factory = factory;
    }

    @Override
    public DataSource createDataSource() {
      return factory.createDataSource();
    }
  }
}
