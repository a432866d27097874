/*
 * Reports whether the FFmpeg bindings load and maps the two supported audio MIME types to FFmpeg
 * decoder names, which FfmpegDecoder also uses.
 */
package com.google.android.exoplayer2.ext.ffmpeg;

import static org.bytedeco.ffmpeg.global.avcodec.*;

/** Tells whether FFmpeg's native libraries load and which audio MIME types it decodes. */
public final class FfmpegLibrary {
  public static boolean isAvailable() {
    try {
      // Any throwable counts as unavailable, including a failure to load the native library.
      return avcodec_version() > 0;
    } catch (Throwable e) {
      return false;
    }
  }

  public static boolean supportsFormat(String mimeType) {
    String codecName = getCodecName(mimeType);
    return codecName != null && avcodec_find_decoder_by_name(codecName) != null;
  }

  static String getCodecName(String mimeType) {
    // audio/mpeg maps to mp3 and audio/mp4a-latm to aac; any other type gives null, which
    // supportsFormat reports as unsupported.
    return mimeType.equals("audio/mpeg") ? "mp3" : mimeType.equals("audio/mp4a-latm") ? "aac" : null;
  }
}
