/*
 * A single listener, registered by FinanceAsisService, for both progress events and state events
 * from the download manager. Progress only moves forward: a percent is stored in AppStateManager
 * only when it is higher than the cached value, and the RefreshListener is told at most once every
 * 500 ms. Every state change notifies the listener. A finished download whose stored app is marked
 * auto-install is passed to InstalledAppTracker for installation.
 */
package com.bravirel.financeasis.core;

import android.content.Context;

import com.bravirel.financeasis.downloads.DownloadProgressListener;
import com.bravirel.financeasis.downloads.DownloadStateListener;
import com.bravirel.financeasis.downloads.DownloadStatus;
import com.bravirel.financeasis.downloads.DownloadTask;
import com.bravirel.financeasis.model.AppInfo;

public class DownloadObserver
  implements DownloadProgressListener, DownloadStateListener
{
  private static final String TAG = DownloadObserver.class.getSimpleName();
  private RefreshListener listener;
  /**
   * The time of the last notification caused by progress; state changes do not update it.
   */
  private long lastNotifyTime;
  private Context context;

  public DownloadObserver(Context context)
  {
    this.context = context;
  }

  private void notifyListener()
  {
    // With no listener set, or after clearListener has run, notifications are dropped.
    if (listener != null)
      listener.onRefresh();
  }

  public void clearListener()
  {
    listener = null;
  }

  public void onProgressChanged(long dlId, int percent)
  {
    int oldPercent = AppStateManager.getInstance(context).getPercent(dlId);
    AsisLogger.debug(TAG, "onProgressChanged, dlId:" + dlId + ", percent:" + percent + ", oldPercent:" + oldPercent);
    // For example, with 40 cached, an event of 35 or 40 is ignored and an event of 45 is stored.
    if (percent > oldPercent)
    {
      long now = System.currentTimeMillis();
      AppStateManager.getInstance(context).setPercent(dlId, percent);

      // Throttles refreshes. An event 300 ms after the last notification stores its percent but
      // skips the refresh, so the listener may not see the latest percentage until a later
      // notification.
      if (now - lastNotifyTime > 500L)
      {
        lastNotifyTime = now;
        notifyListener();
      }
    }
  }

  public void onStateChanged(long dlId, DownloadTask downloadTask)
  {
    AsisLogger.debug(TAG, "onStateChanged, dlId:" + dlId +", state:" + downloadTask.getStatus());
    if (downloadTask.getStatus() == DownloadStatus.FINISH)
    {
      // The finished task is matched to its app through the download_id stored in the database.
      AppInfo info = AppDbHelper.getInstance(context).findByDownloadId(dlId);
      if ((info != null) && (info.isAutoInstall()))
        InstalledAppTracker.getInstance(context).install(downloadTask.filePath);
    }
    notifyListener();
  }

  public void setListener(RefreshListener disagree)
  {
    this.listener = disagree;
  }
}
