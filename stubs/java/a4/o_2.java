package a4;

import com.google.android.exoplayer2.util.Log;

// Stands for ExoPlayer's Log.
public final class o_2 {
  public static void d(String tag, String message, Throwable throwable) {
    Log.e(tag, message, throwable);
  }
}
