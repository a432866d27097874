package org.videolan.libvlc;

import android.content.Context;

// Stand-in for libVLC, a native engine that cannot load on the JVM.
public class LibVLC {
  /**
   * Loads no native engine, unlike libVLC.
   */
  public LibVLC(Context context) {
  }
}
