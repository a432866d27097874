package d2;

import com.google.android.exoplayer2.audio.*;

// Stands for ExoPlayer's DefaultAudioSink (final), held.
public final class w_2 extends p_2 {
  public w_2(AudioCapabilities audioCapabilities, h_2... audioProcessors) {
    super(new DefaultAudioSink(audioCapabilities, audioProcessors));
  }
}
