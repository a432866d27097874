package com.google.android.exoplayer2.ext.ffmpeg;

import static org.bytedeco.ffmpeg.global.avcodec.avcodec_find_decoder_by_name;
import static org.bytedeco.ffmpeg.global.avcodec.avcodec_version;

/** Tells whether FFmpeg's native libraries load and which audio MIME types it decodes. */
public final class FfmpegLibrary {
  private static Boolean available;

  public static synchronized boolean c() {
    if (available == null) {
      try {
        available = avcodec_version() > 0;
      } catch (Throwable e) {
        available = false;
      }
    }
    return available;
  }

  public static boolean d(String mimeType) {
    String codecName = getCodecName(mimeType);
    return codecName != null && avcodec_find_decoder_by_name(codecName) != null;
  }

  static String getCodecName(String mimeType) {
    switch (mimeType) {
      case "audio/mp4a-latm":
        return "aac";
      case "audio/mpeg":
      case "audio/mpeg-L1":
      case "audio/mpeg-L2":
        return "mp3";
      case "audio/ac3":
        return "ac3";
      case "audio/eac3":
        return "eac3";
      case "audio/vorbis":
        return "vorbis";
      case "audio/opus":
        return "opus";
      case "audio/flac":
        return "flac";
      case "audio/alac":
        return "alac";
      default:
        return null;
    }
  }
}
