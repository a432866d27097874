package com.google.android.exoplayer2.audio;

import android.os.Handler;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.Decoder;
import com.google.android.exoplayer2.drm.*;
import com.google.android.exoplayer2.util.Util;

// Stands for ExoPlayer 2.11's SimpleDecoderAudioRenderer, on 2.14's DecoderAudioRenderer.
public abstract class SimpleDecoderAudioRenderer extends DecoderAudioRenderer {
  private final DrmSessionManager drmSessionManager;

  public SimpleDecoderAudioRenderer(Handler eventHandler, AudioRendererEventListener eventListener,
      DrmSessionManager drmSessionManager, boolean playClearSamplesWithoutKeys, AudioSink audioSink) {
    // playClearSamplesWithoutKeys is ignored and no DRM session is opened, unlike ExoPlayer 2.11's
    // renderer.
    super(eventHandler, eventListener, audioSink);
    this.drmSessionManager = drmSessionManager;
  }

  protected static boolean supportsFormatDrm(DrmSessionManager drmSessionManager, DrmInitData drmInitData) {
    return drmInitData == null || (drmSessionManager != null
        && drmSessionManager.getExoMediaCryptoType(new Format.Builder()
            .setDrmInitData(drmInitData).build()) != UnsupportedMediaCrypto.class);
  }

  protected abstract int supportsFormatInternal(DrmSessionManager drmSessionManager, Format format);

  public abstract Format getOutputFormat();

  protected final boolean supportsOutput(int channelCount, int encoding) {
    return sinkSupportsFormat(Util.getPcmFormat(encoding, channelCount, 44100));
  }

  @Override
  public String getName() {
    return getClass().getSimpleName();
  }

  @Override
  protected int supportsFormatInternal(Format format) {
    return supportsFormatInternal(drmSessionManager, format);
  }

  @Override
  protected Format getOutputFormat(Decoder decoder) {
    return getOutputFormat();
  }
}
