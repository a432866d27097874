package b2;

import com.google.android.exoplayer2.RenderersFactory;

// Stands for ExoPlayer's RenderersFactory.
public interface a1_2 extends RenderersFactory {
}
