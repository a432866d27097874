package d2;

import com.google.android.exoplayer2.audio.AudioProcessor;

// Stands for ExoPlayer's AudioProcessor.
public interface h_2 extends AudioProcessor {
}
