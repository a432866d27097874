package y2;

import com.google.android.exoplayer2.offline.ActionFileUpgradeUtil;

import java.io.*;

// Stands for ExoPlayer's ActionFileUpgradeUtil.
public final class b_2 {
  public static void b(File actionFile, ActionFileUpgradeUtil.DownloadIdProvider downloadIdProvider,
      c_2 downloadIndex, boolean deleteOnFailure, boolean addNewDownloadsAsCompleted)
      throws IOException {
    ActionFileUpgradeUtil.upgradeAndDelete(actionFile, downloadIdProvider, downloadIndex.index,
        deleteOnFailure, addNewDownloadsAsCompleted);
  }
}
