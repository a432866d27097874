package org.videolan.libvlc.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// Stand-in for libVLC's video layout: an empty frame.
public class VLCVideoLayout extends FrameLayout {
  /**
   * Holds no video surfaces, unlike libVLC's layout.
   */
  public VLCVideoLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
