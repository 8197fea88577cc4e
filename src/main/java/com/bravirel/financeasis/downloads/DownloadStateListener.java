package com.bravirel.financeasis.downloads;

public interface DownloadStateListener
{
  /**
   * Called on the main thread when a download starts, finishes or fails.
   */
  void onStateChanged(long dlId, DownloadTask task);
}
