package z5;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.offline.*;
import com.google.android.exoplayer2.util.Log;

import java.io.IOException;
import java.util.HashMap;

import y2.m_2;
import y3.j_2;

/** Keeps the download manager's downloads by URI, from its index and then its events. */
public class b_2 implements DownloadManager.Listener {
  private final HashMap<Uri, Download> downloads = new HashMap<>();

  public b_2(Context context, j_2.a_2 dataSourceFactory, m_2 downloadManager) {
    downloadManager.manager.addListener(this);
    try (DownloadCursor cursor = downloadManager.manager.getDownloadIndex().getDownloads()) {
      while (cursor.moveToNext()) {
        onDownloadChanged(downloadManager.manager, cursor.getDownload(), null);
      }
    } catch (IOException e) {
      Log.w("DownloadTracker", "Failed to query downloads", e);
    }
  }

  @Override
  public void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
    downloads.put(download.request.uri, download);
  }

  @Override
  public void onDownloadRemoved(DownloadManager downloadManager, Download download) {
    downloads.remove(download.request.uri);
  }
}
