package f2;

import com.google.android.exoplayer2.drm.DrmSessionManager;

// Stands for ExoPlayer's DrmSessionManager.
public interface o_2<T extends q_2> extends DrmSessionManager {
}
