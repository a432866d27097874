package y2;

import com.google.android.exoplayer2.offline.DefaultDownloaderFactory;

// Stands for ExoPlayer's DefaultDownloaderFactory.
public class d_2 extends DefaultDownloaderFactory {
  public d_2(v_2 downloaderConstructorHelper) {
    super(downloaderConstructorHelper.factory);
  }
}
