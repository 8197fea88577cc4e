package com.bravirel.financeasis.downloads;

public enum DownloadStatus
{
  WAITING, DOWNLOADING, PAUSE, FINISH, FAILED
}
