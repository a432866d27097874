package f2;

import com.google.android.exoplayer2.drm.ExoMediaCrypto;

// Stands for ExoPlayer's ExoMediaCrypto.
public interface q_2 extends ExoMediaCrypto {
}
