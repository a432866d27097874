package d2;

import android.os.Handler;

import b2.h0_2;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.DecoderAudioRenderer;
import com.google.android.exoplayer2.decoder.*;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.util.Util;

import f2.q_2;

// Stands for ExoPlayer's SimpleDecoderAudioRenderer, 2.14's DecoderAudioRenderer.
public abstract class c0_2 extends DecoderAudioRenderer {
  private final f2.o_2<q_2> drmSessionManager;

  public c0_2(Handler eventHandler, o_2 eventListener, f2.o_2<q_2> drmSessionManager,
      boolean playClearSamplesWithoutKeys, p_2 audioSink) {
    super(eventHandler, eventListener == null ? null : eventListener.listener, audioSink.sink);
    this.drmSessionManager = drmSessionManager;
  }

  protected abstract int h0(f2.o_2<q_2> drmSessionManager, h0_2 format);

  protected abstract Decoder R(h0_2 format, q_2 mediaCrypto) throws f_2;

  public abstract h0_2 V();

  public abstract int n();

  protected final boolean i0(int channelCount, int encoding) {
    return sinkSupportsFormat(Util.getPcmFormat(encoding, channelCount, 44100));
  }

  @Override
  public String getName() {
    return getClass().getSimpleName();
  }

  @Override
  protected int supportsFormatInternal(Format format) {
    return h0(drmSessionManager, new h0_2(format));
  }

  @Override
  protected Decoder createDecoder(Format format, ExoMediaCrypto mediaCrypto) throws DecoderException {
    return R(new h0_2(format), (q_2) mediaCrypto);
  }

  @Override
  protected Format getOutputFormat(Decoder decoder) {
    return V().format;
  }

  @Override
  public int supportsMixedMimeTypeAdaptation() {
    return n();
  }
}
