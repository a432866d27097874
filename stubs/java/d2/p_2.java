package d2;

import com.google.android.exoplayer2.audio.AudioSink;

// Stands for ExoPlayer's AudioSink, held.
public class p_2 {
  final AudioSink sink;

  public p_2(AudioSink sink) {
    this.sink = sink;
  }
}
