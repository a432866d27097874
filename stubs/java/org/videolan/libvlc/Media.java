package org.videolan.libvlc;

import android.net.Uri;

// Stand-in for libVLC's Media: keeps its URI.
public class Media {
  private final Uri uri;

  /**
   * Creates no native media, unlike libVLC.
   */
  public Media(LibVLC libVLC, Uri uri) {
    this.uri = uri;
  }

  public Uri getUri() {
    return uri;
  }
}
