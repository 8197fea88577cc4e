package com.bravirel.financeasis.downloads;

import android.content.Context;

public class DownloadManagerProvider
{
  private static DownloadManager2 instance;

  /**
   * One manager for the process, so every screen and the service see the same tasks.
   */
  public static synchronized DownloadManager2 getInstance(Context context)
  {
    if (instance == null)
      instance = new DownloadManager2();
    return instance;
  }
}
