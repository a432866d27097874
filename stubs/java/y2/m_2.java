package y2;

import android.content.Context;

import com.google.android.exoplayer2.offline.DownloadManager;

// Stands for ExoPlayer's DownloadManager (final), held.
public final class m_2 {
  public final DownloadManager manager;

  public m_2(Context context, c_2 downloadIndex, d_2 downloaderFactory) {
    manager = new DownloadManager(context, downloadIndex.index, downloaderFactory);
  }
}
