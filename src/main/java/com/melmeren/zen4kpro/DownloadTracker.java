/*
 * Mirrors the download manager's downloads in a map keyed by request URI. The constructor
 * registers as a listener before it reads the stored index, and later change and removal events
 * keep the map current.
 */
package com.melmeren.zen4kpro;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.offline.*;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Log;

import java.io.IOException;
import java.util.HashMap;

/** Keeps the download manager's downloads by URI, from its index and then its events. */
public class DownloadTracker implements DownloadManager.Listener {
  /**
   * One entry per URI: a later download for the same URI replaces the earlier one.
   */
  private final HashMap<Uri, Download> downloads = new HashMap<>();

  public DownloadTracker(Context context, DataSource.Factory dataSourceFactory, DownloadManager downloadManager) {
    downloadManager.addListener(this);
    // The cursor is closed by try-with-resources. If the index read fails, the error is only
    // logged and the map keeps whatever was read before it.
    try (DownloadCursor cursor = downloadManager.getDownloadIndex().getDownloads()) {
      while (cursor.moveToNext()) {
        // Stored downloads go through the same handler as live changes, with no final exception.
        onDownloadChanged(downloadManager, cursor.getDownload(), null);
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
