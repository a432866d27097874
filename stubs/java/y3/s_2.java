package y3;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

// Stands for ExoPlayer's DefaultDataSourceFactory (final), held.
public final class s_2 extends j_2.a_2 {
  public s_2(Context context, a0_2.b_2 baseDataSourceFactory) {
    super(new DefaultDataSourceFactory(context, baseDataSourceFactory));
  }
}
