package d2;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

// Stands for ExoPlayer's AudioRendererEventListener, held.
public class o_2 {
  final AudioRendererEventListener listener;

  public o_2(AudioRendererEventListener listener) {
    this.listener = listener;
  }
}
