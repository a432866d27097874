package com.google.android.exoplayer2.ext.ffmpeg;

import com.google.android.exoplayer2.decoder.DecoderException;

/**
 * Constructors are package-private, so only this package can create these exceptions.
 */
public final class FfmpegDecoderException extends DecoderException {

    /** Creates an instance with the given message and no cause. */
    FfmpegDecoderException(String message) {
        super(message);
    }

    /** Creates an instance with the given message and cause. */
    FfmpegDecoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
