/*
 * Plays the clicked channel in place through libVLC. The engine and player are created on the
 * first play and attached to the video layout once; later plays only swap the media.
 */
package com.melmeren.zen4kpro.activities;

import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import com.melmeren.zen4kpro.R;

import org.videolan.libvlc.*;
import org.videolan.libvlc.util.VLCVideoLayout;

/** Live screen that plays the clicked channel with libVLC. */
public class LiveActivityVlc extends ExternalActivity {
  VLCVideoLayout mVideoLayout;
  View mRootView;
  ProgressBar loadingProgress;
  private LibVLC libVLC;
  MediaPlayer mediaPlayer;

  @Override
  protected int getLayout() {
    return R.layout.activity_live_vlc;
  }

  @Override
  void play(Channel channel) {
    // The first play creates the engine and player and attaches the views once; later plays reuse
    // them.
    if (mediaPlayer == null) {
      libVLC = new LibVLC(this);
      mediaPlayer = new MediaPlayer(libVLC);
      mediaPlayer.attachViews(mVideoLayout, null, false, false);
    }
    // A new Media is made for each channel and replaces the current one on the shared player.
    mediaPlayer.setMedia(new Media(libVLC, Uri.parse(channel.url)));
    mediaPlayer.play();
    showDetails(channel);
  }
}
