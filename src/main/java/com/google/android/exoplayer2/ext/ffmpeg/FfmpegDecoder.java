/*
 * Decodes compressed audio packets with FFmpeg's send and receive calls, and converts each decoded
 * frame with swresample into interleaved 16-bit or float PCM. The constructor finds the decoder
 * under the codec name FfmpegLibrary gives for the MIME type, copies any codec setup bytes into
 * the context, and opens the decoder. Each decode call sends one input buffer as one packet and
 * drains every frame it yields. It joins the converted samples of all those frames into the single
 * output buffer, stamped with the input's timestamp. The codec context, packet, frame and
 * resampler are reused across calls.
 */
package com.google.android.exoplayer2.ext.ffmpeg;

import static org.bytedeco.ffmpeg.global.avcodec.*;
import static org.bytedeco.ffmpeg.global.avutil.*;
import static org.bytedeco.ffmpeg.global.swresample.*;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.*;
import com.google.android.exoplayer2.util.Util;

import java.io.ByteArrayOutputStream;

import org.bytedeco.ffmpeg.avcodec.*;
import org.bytedeco.ffmpeg.avutil.AVFrame;
import org.bytedeco.ffmpeg.swresample.SwrContext;
import org.bytedeco.javacpp.*;

/** Decodes compressed audio with FFmpeg into interleaved PCM, 16-bit or float. */
public final class FfmpegDecoder
    extends SimpleDecoder<DecoderInputBuffer, SimpleOutputBuffer, FfmpegDecoderException> {
  private final boolean outputFloat;
  private final AVCodecContext context;
  /**
   * Allocated once per decoder and refilled on every decode call, so no per-packet native
   * allocation happens here.
   */
  private final AVPacket packet = av_packet_alloc();
  /**
   * Each successful avcodec_receive_frame overwrites this frame with the next decoded frame.
   */
  private final AVFrame frame = av_frame_alloc();
  /**
   * Built lazily on the first decoded frame and then kept for every later frame.
   */
  private SwrContext resampler;

  public FfmpegDecoder(int numInputBuffers, int numOutputBuffers, int initialInputBufferSize,
      Format format, boolean outputFloat) throws FfmpegDecoderException {
    super(new DecoderInputBuffer[numInputBuffers], new SimpleOutputBuffer[numOutputBuffers]);
    this.outputFloat = outputFloat;
    AVCodec codec = avcodec_find_decoder_by_name(FfmpegLibrary.getCodecName(format.sampleMimeType));
    context = avcodec_alloc_context3(codec);
    if (!format.initializationData.isEmpty()) {
      byte[] extraData = format.initializationData.get(0);
      // The copy sits in an av_mallocz buffer with AV_INPUT_BUFFER_PADDING_SIZE extra zeroed
      // bytes, because FFmpeg's readers may read a little past the end. extradata_size below still
      // gives only the real length.
      context.extradata(new BytePointer(av_mallocz(extraData.length + AV_INPUT_BUFFER_PADDING_SIZE)).put(extraData));
      context.extradata_size(extraData.length);
    }
    // The context is allocated before this check, so a null codec is caught here and reported as
    // the same "No decoder" error as a failed open.
    if (codec == null || avcodec_open2(context, codec, (PointerPointer) null) < 0) {
      throw new FfmpegDecoderException("No decoder for " + format.sampleMimeType);
    }
    // Lets SimpleDecoder size its input buffers up front, so the first samples need not be
    // reallocated.
    setInitialInputBufferSize(initialInputBufferSize);
  }

  @Override
  public String getName() {
    return "ffmpeg";
  }

  @Override
  protected DecoderInputBuffer createInputBuffer() {
    return new DecoderInputBuffer(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_DIRECT);
  }

  @Override
  protected SimpleOutputBuffer createOutputBuffer() {
    return new SimpleOutputBuffer(this::releaseOutputBuffer);
  }

  @Override
  protected FfmpegDecoderException createUnexpectedDecodeException(Throwable error) {
    return new FfmpegDecoderException("decode", error);
  }

  @Override
  protected FfmpegDecoderException decode(DecoderInputBuffer inputBuffer,
      SimpleOutputBuffer outputBuffer, boolean reset) {
    if (reset) {
      // Flushing drops frames the codec still holds from before the reset, so stale audio is not
      // output after a seek.
      avcodec_flush_buffers(context);
    }
    packet.data(new BytePointer(inputBuffer.data)).size(inputBuffer.data.limit());
    // A negative result is returned rather than thrown; SimpleDecoder treats a non-null return as
    // the decode error.
    int result = avcodec_send_packet(context, packet);
    if (result < 0) {
      return new FfmpegDecoderException("avcodec_send_packet " + result);
    }
    ByteArrayOutputStream pcm = new ByteArrayOutputStream();
    // Drains every frame this packet produced and stops at the first negative result, which
    // includes "needs more input". A packet that yields no frame leaves pcm empty, and the output
    // buffer then holds 0 bytes.
    while (avcodec_receive_frame(context, frame) >= 0) {
      if (resampler == null) {
        resampler = swr_alloc();
        // Input and output use the same channel layout and sample rate, so only the sample format
        // changes, for example planar float to interleaved S16.
        swr_alloc_set_opts2(new PointerPointer<>(1).put(0, resampler), context.ch_layout(),
            outputFloat ? AV_SAMPLE_FMT_FLT : AV_SAMPLE_FMT_S16, getSampleRate(), context.ch_layout(),
            context.sample_fmt(), getSampleRate(), 0, null);
        swr_init(resampler);
      }
      // The size of one PCM frame across all channels. Stereo 16-bit gives 2 × 2 = 4 bytes, so an
      // MP3 frame of 1152 samples needs 4608 bytes.
      int frameSize = Util.getPcmFrameSize(getEncoding(), getChannelCount());
      // Room for as many output samples as there are input samples, which is enough because both
      // rates are equal.
      BytePointer samples = new BytePointer((long) frame.nb_samples() * frameSize);
      int converted = swr_convert(resampler, new PointerPointer<>(1).put(0, samples), frame.nb_samples(),
          frame.extended_data(), frame.nb_samples());
      if (converted < 0) {
        return new FfmpegDecoderException("swr_convert " + converted);
      }
      // Only the samples swr_convert reports are copied, which may be fewer than the buffer holds.
      byte[] bytes = new byte[converted * frameSize];
      samples.get(bytes);
      pcm.write(bytes, 0, bytes.length);
    }
    // Put through a duplicate: the output stays at position 0.
    outputBuffer.init(inputBuffer.timeUs, pcm.size()).duplicate().put(pcm.toByteArray());
    // A null return tells SimpleDecoder the output buffer is ready.
    return null;
  }

  public int getChannelCount() {
    // Read from the codec context, so the value comes from the stream being decoded and not from
    // the Format passed in.
    return context.ch_layout().nb_channels();
  }

  public int getSampleRate() {
    return context.sample_rate();
  }

  public int getEncoding() {
    // Follows the same flag that picked the swresample output format, so the encoding reported
    // matches the bytes written.
    return outputFloat ? C.ENCODING_PCM_FLOAT : C.ENCODING_PCM_16BIT;
  }
}
