package d2;

import com.google.android.exoplayer2.decoder.DecoderException;

// Stands for ExoPlayer's AudioDecoderException, 2.14's DecoderException.
public class f_2 extends DecoderException {
  public f_2(String message) {
    super(message);
  }

  public f_2(String message, Throwable cause) {
    super(message, cause);
  }
}
