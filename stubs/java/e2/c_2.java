package e2;

import android.content.Context;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;

// Stands for ExoPlayer's ExoDatabaseProvider (final), held.
public final class c_2 extends b_2 {
  public c_2(Context context) {
    super(new ExoDatabaseProvider(context));
  }
}
