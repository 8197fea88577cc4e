package com.bravirel.financeasis.downloads;

public interface DownloadProgressListener
{
  /**
   * Called on the main thread each time the whole percent of a download rises.
   */
  void onProgressChanged(long dlId, int percent);
}
