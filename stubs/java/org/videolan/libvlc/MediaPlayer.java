package org.videolan.libvlc;

import org.videolan.libvlc.util.VLCVideoLayout;

// Stand-in for libVLC's MediaPlayer: keeps its media and whether it plays.
public class MediaPlayer {
  private Media media;
  private boolean playing;

  public MediaPlayer(LibVLC libVLC) {
  }

  public void attachViews(VLCVideoLayout surfaceFrame, Object displayManager, boolean enableSubtitles,
      boolean useTextureView) {
  }

  public void setMedia(Media media) {
    this.media = media;
  }

  public Media getMedia() {
    return media;
  }

  public void play() {
    // Only sets a flag; libVLC starts playback asynchronously.
    playing = media != null;
  }

  public boolean isPlaying() {
    return playing;
  }
}
