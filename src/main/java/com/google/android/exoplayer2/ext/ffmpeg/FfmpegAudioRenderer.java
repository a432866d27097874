package com.google.android.exoplayer2.ext.ffmpeg;

import android.os.Handler;

import b2.g_2;
import b2.h0_2;
import b2.n_2;

import d2.c0_2;
import d2.h_2;
import d2.o_2;
import d2.p_2;
import d2.w_2;

import f2.q_2;

import java.util.Collections;

/**
 * Renderer that decodes audio through FfmpegDecoder; the only decoder it creates is the one built
 * in R, which is also kept for V().
 */
public final class FfmpegAudioRenderer extends c0_2 {

    private final boolean preferFfmpegDecoder;
    private FfmpegDecoder decoder;
    /**
     * Delegates to the varargs constructor with no audio processors, so the sink gets an empty
     * processor list.
     */
    public FfmpegAudioRenderer() {
        this(null, null);
    }

    public FfmpegAudioRenderer(Handler eventHandler, o_2 eventListener,
                               p_2 audioSink, boolean preferFfmpegDecoder) {
        super(eventHandler, eventListener, null,false, audioSink);

        this.preferFfmpegDecoder = preferFfmpegDecoder;
    }

    public FfmpegAudioRenderer(Handler eventHandler, o_2 eventListener,
                               h_2... audioProcessors) {
        this(eventHandler, eventListener, new w_2(null, audioProcessors), false);
    }

    private boolean isFormatSupported(h0_2 format) {
        // A format is usable either when this decoder must handle it, or when the output accepts
        // encoding 2 for its channel count.
        return needsFfmpegDecoder(format) || i0(format.z, 2);
    }
    private boolean needsFfmpegDecoder(h0_2 format) {
        a4.a_2.e(format.m);
        if (!preferFfmpegDecoder) {
            return false;
        }
        if (!i0(format.z, 4)) {
            // Only when the output accepts encoding 4 for this channel count.
            return false;
        }

        // With the decoder preferred and encoding 4 accepted, every MIME type except AC-3 and some
        // raw encodings goes through this decoder.
        switch (format.m) {
            case "audio/ac3":
                return false;
            case "audio/raw":
                // Raw input is routed here only for these three encoding values; any other raw
                // encoding returns false.
                return format.B == 805306368
                        || format.B == 536870912
                        || format.B == 4;
            default:
                return true;
        }
    }

    @Override
    public h0_2 V() {
        // Reads the decoder created in R, so V() must not be called before R has run.
        a4.a_2.e(decoder);
        return h0_2.z(null, "audio/raw",
                null, -1, -1, decoder.A(),
                decoder.D(), decoder.B(),
                Collections.emptyList(), null, 0, null);
    }

    @Override
    protected int h0(f2.o_2<q_2> drmSessionManager, h0_2 format) {
        a4.a_2.e(format.m);
        // Checks run in this order: library missing gives 0, unsupported type or format gives 1,
        // unusable DRM gives 2, else 4.
        if (!FfmpegLibrary.c()) {
            return 0;
        }
        if (!FfmpegLibrary.d(format.m) || !isFormatSupported(format)) {
            return 1;
        }
        // DRM protected content that cannot be handled.
        if (!g_2.N(drmSessionManager, format.p)) {
            return 2;
        }
        return 4;
    }


    @Override
    protected FfmpegDecoder R(h0_2 format,
                                                                       q_2 mediaCrypto)
            throws FfmpegDecoderException {
        // Falls back to 5760 when the format gives -1 for this size.
        int initialInputBufferSize =
                format.n != -1 ? format.n : 5760;


        decoder = new FfmpegDecoder(16, 16, initialInputBufferSize, format,
                        needsFfmpegDecoder(format));

        return decoder;
    }

    @Override
    public final int n() throws n_2 {
        return 8;
    }
}
