package a4;

import com.google.android.exoplayer2.util.Assertions;

// Stands for ExoPlayer's Assertions.
public final class a_2 {
  public static <T> T e(T reference) {
    return Assertions.checkNotNull(reference);
  }
}
