package com.bravirel.financeasis.downloads;

/**
 * One download of url into filePath. Sizes are in bytes; the total is -1 while it is unknown.
 */
public class DownloadTask
{
  public final long id;
  public final String url;
  public final String filePath;
  volatile DownloadStatus status = DownloadStatus.WAITING;
  volatile long downloadedSize;
  volatile long totalSize = -1;

  DownloadTask(long id, String url, String filePath)
  {
    this.id = id;
    this.url = url;
    this.filePath = filePath;
  }

  public DownloadStatus getStatus()
  {
    return status;
  }

  public long getDownloadedSize()
  {
    return downloadedSize;
  }

  public long getTotalSize()
  {
    return totalSize;
  }
}
