package y3;

import android.content.Context;

import com.google.android.exoplayer2.upstream.*;

// Stands for ExoPlayer's DefaultDataSourceFactory (final), held.
public final class s_2 implements j_2.a_2 {
  private final DefaultDataSourceFactory factory;

  public s_2(Context context, a0_2.b_2 baseDataSourceFactory) {
    factory = new DefaultDataSourceFactory(context, baseDataSourceFactory);
  }

  @Override
  public DataSource createDataSource() {
    return factory.createDataSource();
  }
}
