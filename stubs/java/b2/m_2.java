package b2;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.*;
import com.google.android.exoplayer2.audio.*;
import com.google.android.exoplayer2.ext.ffmpeg.FfmpegAudioRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

import java.util.ArrayList;

// Stands for ExoPlayer's DefaultRenderersFactory; adds FfmpegAudioRenderer, which 2.14 cannot build.
public class m_2 extends DefaultRenderersFactory implements a1_2 {
  public m_2(Context context) {
    super(context);
  }

  public m_2 i(int extensionRendererMode) {
    setExtensionRendererMode(extensionRendererMode);
    return this;
  }

  @Override
  protected void buildAudioRenderers(Context context, int extensionRendererMode,
      MediaCodecSelector mediaCodecSelector, boolean enableDecoderFallback, AudioSink audioSink,
      Handler eventHandler, AudioRendererEventListener eventListener, ArrayList<Renderer> out) {
    int platformIndex = out.size();
    super.buildAudioRenderers(context, 0, mediaCodecSelector, enableDecoderFallback, audioSink,
        eventHandler, eventListener, out);
    if (extensionRendererMode != 0) {
      out.add(extensionRendererMode == 2 ? platformIndex : out.size(), new FfmpegAudioRenderer(
          eventHandler, new d2.o_2(eventListener), new d2.p_2(audioSink), false));
    }
  }
}
