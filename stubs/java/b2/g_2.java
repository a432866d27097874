package b2;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.*;

// Stands for ExoPlayer's BaseRenderer.
public abstract class g_2 {
  public static boolean N(f2.o_2<?> drmSessionManager, DrmInitData drmInitData) {
    return drmInitData == null || (drmSessionManager != null
        && drmSessionManager.getExoMediaCryptoType(new Format.Builder()
            .setDrmInitData(drmInitData).build()) != UnsupportedMediaCrypto.class);
  }
}
