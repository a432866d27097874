package y2;

import com.google.android.exoplayer2.offline.DefaultDownloadIndex;

// Stands for ExoPlayer's DefaultDownloadIndex (final), held.
public final class c_2 {
  final DefaultDownloadIndex index;

  public c_2(e2.b_2 databaseProvider) {
    index = new DefaultDownloadIndex(databaseProvider.provider);
  }
}
