package com.google.android.exoplayer2.ext.ffmpeg;

import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.audio.SimpleDecoderAudioRenderer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.util.Assertions;

import java.util.Collections;

/**
 * Renderer that decodes audio through FfmpegDecoder; the only decoder it creates is the one built
 * in createDecoder, which is also kept for getOutputFormat().
 */
public final class FfmpegAudioRenderer extends SimpleDecoderAudioRenderer {

    private final boolean preferFfmpegDecoder;
    private FfmpegDecoder decoder;
    /**
     * Delegates to the varargs constructor with no audio processors, so the sink gets an empty
     * processor list.
     */
    public FfmpegAudioRenderer() {
        this(null, null);
    }

    // The constructor DefaultRenderersFactory looks up by reflection.
    public FfmpegAudioRenderer(Handler eventHandler, AudioRendererEventListener eventListener,
                               AudioSink audioSink) {
        this(eventHandler, eventListener, audioSink, false);
    }

    public FfmpegAudioRenderer(Handler eventHandler, AudioRendererEventListener eventListener,
                               AudioSink audioSink, boolean preferFfmpegDecoder) {
        super(eventHandler, eventListener, null,false, audioSink);

        this.preferFfmpegDecoder = preferFfmpegDecoder;
    }

    public FfmpegAudioRenderer(Handler eventHandler, AudioRendererEventListener eventListener,
                               AudioProcessor... audioProcessors) {
        this(eventHandler, eventListener, new DefaultAudioSink(null, audioProcessors), false);
    }

    private boolean isFormatSupported(Format format) {
        // A format is usable either when this decoder must handle it, or when the output accepts
        // 16-bit PCM for its channel count.
        return needsFfmpegDecoder(format) || supportsOutput(format.channelCount, C.ENCODING_PCM_16BIT);
    }
    private boolean needsFfmpegDecoder(Format format) {
        Assertions.checkNotNull(format.sampleMimeType);
        if (!preferFfmpegDecoder) {
            return false;
        }
        if (!supportsOutput(format.channelCount, C.ENCODING_PCM_FLOAT)) {
            // Only when the output accepts float PCM for this channel count.
            return false;
        }

        // With the decoder preferred and float PCM accepted, every MIME type except AC-3 and some
        // raw encodings goes through this decoder.
        switch (format.sampleMimeType) {
            case "audio/ac3":
                return false;
            case "audio/raw":
                // Raw input is routed here only for these three encodings; any other raw encoding
                // returns false.
                return format.pcmEncoding == C.ENCODING_PCM_32BIT
                        || format.pcmEncoding == C.ENCODING_PCM_24BIT
                        || format.pcmEncoding == C.ENCODING_PCM_FLOAT;
            default:
                return true;
        }
    }

    @Override
    public Format getOutputFormat() {
        // Reads the decoder created in createDecoder, so this must not be called before it has run.
        Assertions.checkNotNull(decoder);
        return Format.createAudioSampleFormat(null, "audio/raw",
                null, Format.NO_VALUE, Format.NO_VALUE, decoder.getChannelCount(),
                decoder.getSampleRate(), decoder.getEncoding(),
                Collections.emptyList(), null, 0, null);
    }

    @Override
    protected int supportsFormatInternal(DrmSessionManager drmSessionManager, Format format) {
        Assertions.checkNotNull(format.sampleMimeType);
        // Checks run in this order: library missing, unsupported type or format, unusable DRM.
        if (!FfmpegLibrary.isAvailable()) {
            return FORMAT_UNSUPPORTED_TYPE;
        }
        if (!FfmpegLibrary.supportsFormat(format.sampleMimeType) || !isFormatSupported(format)) {
            return FORMAT_UNSUPPORTED_SUBTYPE;
        }
        // DRM protected content that cannot be handled.
        if (!supportsFormatDrm(drmSessionManager, format.drmInitData)) {
            return FORMAT_UNSUPPORTED_DRM;
        }
        return FORMAT_HANDLED;
    }


    @Override
    protected FfmpegDecoder createDecoder(Format format,
                                                                       ExoMediaCrypto mediaCrypto)
            throws FfmpegDecoderException {
        // Falls back to 5760 when the format gives no value for this size.
        int initialInputBufferSize =
                format.maxInputSize != Format.NO_VALUE ? format.maxInputSize : 5760;


        decoder = new FfmpegDecoder(16, 16, initialInputBufferSize, format,
                        needsFfmpegDecoder(format));

        return decoder;
    }

    @Override
    public final int supportsMixedMimeTypeAdaptation() throws ExoPlaybackException {
        return ADAPTIVE_NOT_SEAMLESS;
    }
}
