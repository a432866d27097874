package com.google.android.exoplayer2.ext.ffmpeg;

import static org.junit.Assert.*;

import b2.h0_2;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.audio.MpegAudioUtil;
import com.google.android.exoplayer2.decoder.*;
import com.google.android.exoplayer2.drm.DrmInitData;

import java.nio.ByteBuffer;
import java.nio.file.*;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FfmpegTest {
  private final FfmpegAudioRenderer renderer = new FfmpegAudioRenderer();

  private static h0_2 format(String mimeType, DrmInitData drmInitData) {
    return h0_2.z(null, mimeType, null, -1, -1, 1, 44100, -1, Collections.emptyList(), drmInitData, 0, null);
  }

  @Test
  public void formatSupportFollowsTheRenderersRules() {
    DrmInitData drm = new DrmInitData(new DrmInitData.SchemeData(C.WIDEVINE_UUID, "audio/mpeg", new byte[1]));
    assertEquals(4, renderer.h0(null, format("audio/mpeg", null)));
    assertEquals(1, renderer.h0(null, format("audio/x-unknown", null)));
    assertEquals(1, renderer.h0(null, format("audio/raw", null)));
    assertEquals(2, renderer.h0(null, format("audio/mpeg", drm)));
  }

  @Test
  public void decoderTurnsMp3IntoPcm() throws Exception {
    byte[] mp3 = Files.readAllBytes(Paths.get("stubs/iptv/news.mp3"));
    FfmpegDecoder decoder = renderer.R(format("audio/mpeg", null), null);
    // Skips the ID3v2 tag, then queues ten MPEG audio frames.
    for (int i = 0, at = 10 + (mp3[6] << 21 | mp3[7] << 14 | mp3[8] << 7 | mp3[9]), size; i < 10; i++, at += size) {
      size = MpegAudioUtil.getFrameSize(ByteBuffer.wrap(mp3, at, 4).getInt());
      DecoderInputBuffer input = decoder.dequeueInputBuffer();
      input.ensureSpaceForWrite(size);
      input.data.put(mp3, at, size).flip();
      decoder.queueInputBuffer(input);
    }
    int peak = 0;
    for (int outputs = 0, i = 0; outputs < 10 && i < 500; i++) {
      SimpleOutputBuffer output = decoder.dequeueOutputBuffer();
      while (output != null && output.data.hasRemaining()) {
        peak = Math.max(peak, output.data.getShort());
      }
      outputs += output == null ? 0 : 1;
      Thread.sleep(output == null ? 10 : 0);
    }
    assertTrue(peak > 1000);
    assertEquals(1, renderer.V().z);
    assertEquals(44100, renderer.V().format.sampleRate);
    assertEquals(C.ENCODING_PCM_16BIT, renderer.V().B);
  }
}
