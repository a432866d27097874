package b2;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;

import java.util.List;

// Stands for ExoPlayer's Format (final), held with the fields read.
public final class h0_2 {
  public final Format format;
  public final String m;
  public final int n;
  public final DrmInitData p;
  public final int z;
  public final int B;

  public h0_2(Format format) {
    this.format = format;
    m = format.sampleMimeType;
    n = format.maxInputSize;
    p = format.drmInitData;
    z = format.channelCount;
    B = format.pcmEncoding;
  }

  public static h0_2 z(String id, String sampleMimeType, String codecs, int bitrate,
      int maxInputSize, int channelCount, int sampleRate, int pcmEncoding,
      List<byte[]> initializationData, DrmInitData drmInitData, int selectionFlags,
      String language) {
    return new h0_2(new Format.Builder().setId(id).setSampleMimeType(sampleMimeType)
        .setCodecs(codecs).setAverageBitrate(bitrate).setPeakBitrate(bitrate)
        .setMaxInputSize(maxInputSize).setChannelCount(channelCount)
        .setSampleRate(sampleRate).setPcmEncoding(pcmEncoding)
        .setInitializationData(initializationData).setDrmInitData(drmInitData)
        .setSelectionFlags(selectionFlags).setLanguage(language).build());
  }
}
