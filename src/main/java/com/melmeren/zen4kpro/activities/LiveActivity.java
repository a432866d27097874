/*
 * Plays the clicked channel in place with an ExoPlayer built from the app's renderers factory and
 * caching data source. It also adds an audio track chooser and a resize-mode cycle. Each play
 * replaces the player, and onDestroy releases the last one.
 */
package com.melmeren.zen4kpro.activities;

import static com.google.android.exoplayer2.ui.AspectRatioFrameLayout.*;

import android.view.View;

import com.google.android.exoplayer2.*;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.*;
import com.google.android.exoplayer2.ui.*;
import com.melmeren.zen4kpro.QuickPlayerApp;
import com.melmeren.zen4kpro.R;

/** Live screen that plays the clicked channel with ExoPlayer. */
public class LiveActivity extends ExternalActivity {
  PlayerView playerView;
  private SimpleExoPlayer player;
  private DefaultTrackSelector trackSelector;

  @Override
  protected int getLayout() {
    return R.layout.activity_live;
  }

  @Override
  void play(Channel channel) {
    // Only one player holds decoders at a time: the previous one is released before its
    // replacement is built.
    if (player != null) {
      player.release();
    }
    QuickPlayerApp app = QuickPlayerApp.getInstance();
    // A new selector for each player; setSelectTracksButtonClick reads the current one.
    trackSelector = new DefaultTrackSelector(this);
    // With false, the FFmpeg audio renderer comes after the platform audio renderer, as AppTest
    // checks.
    player = new SimpleExoPlayer.Builder(this, app.createRenderersFactory(false))
        .setTrackSelector(trackSelector)
        .setMediaSourceFactory(new DefaultMediaSourceFactory(app.getCacheDataSourceFactory()))
        .build();
    playerView.setPlayer(player);
    player.setMediaItem(MediaItem.fromUri(channel.url));
    player.prepare();
    player.play();
    showDetails(channel);
  }

  void setSelectTracksButtonClick(View view) {
    MappingTrackSelector.MappedTrackInfo info =
        trackSelector == null ? null : trackSelector.getCurrentMappedTrackInfo();
    for (int i = 0; info != null && i < info.getRendererCount(); i++) {
      // Opens the dialog for the first audio renderer that has any track groups, titled with the
      // button's text.
      if (info.getRendererType(i) == C.TRACK_TYPE_AUDIO && info.getTrackGroups(i).length > 0) {
        new TrackSelectionDialogBuilder(this, selectTracksButton.getText(), trackSelector, i)
            .build().show();
        return;
      }
    }
  }

  void setVideoAspectSize() {
    int mode = playerView.getResizeMode();
    // Starting from fit, presses give fill, then zoom, then fit again; any other mode goes back to
    // fit.
    playerView.setResizeMode(
        mode == RESIZE_MODE_FIT ? RESIZE_MODE_FILL : mode == RESIZE_MODE_FILL ? RESIZE_MODE_ZOOM : RESIZE_MODE_FIT);
  }

  @Override
  protected void onDestroy() {
    // Releasing before super frees the player's decoders and threads while the activity still
    // exists.
    if (player != null) {
      player.release();
    }
    super.onDestroy();
  }
}
