package a4;

import android.content.Context;

import com.google.android.exoplayer2.util.Util;

// Stands for ExoPlayer's Util.
public final class o0_2 {
  public static String V(Context context, String applicationName) {
    return Util.getUserAgent(context, applicationName);
  }
}
