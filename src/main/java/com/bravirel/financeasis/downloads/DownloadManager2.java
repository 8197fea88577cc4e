package com.bravirel.financeasis.downloads;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches URLs to files on worker threads and reports progress and state to its listeners on the
 * main thread. Tasks are kept in memory for the life of the process.
 */
public class DownloadManager2
{
  private final ExecutorService executor = Executors.newFixedThreadPool(2);
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final Map<Long, DownloadTask> tasks = new ConcurrentHashMap<Long, DownloadTask>();
  private final List<DownloadProgressListener> progressListeners = new CopyOnWriteArrayList<DownloadProgressListener>();
  private final List<DownloadStateListener> stateListeners = new CopyOnWriteArrayList<DownloadStateListener>();
  private long lastId;

  DownloadManager2()
  {
  }

  /**
   * Queues a download and returns its id. Ids come from the clock, so an id stored by an earlier
   * process never names a new task.
   */
  public synchronized long download(String url, String filePath)
  {
    lastId = Math.max(lastId + 1, System.currentTimeMillis());
    final DownloadTask task = new DownloadTask(lastId, url, filePath);
    tasks.put(task.id, task);
    executor.execute(new Runnable()
    {
      public void run()
      {
        fetch(task);
      }
    });
    return task.id;
  }

  public DownloadTask getTask(long dlId)
  {
    return tasks.get(dlId);
  }

  private void fetch(DownloadTask task)
  {
    setStatus(task, DownloadStatus.DOWNLOADING);
    HttpURLConnection con = null;
    try
    {
      con = (HttpURLConnection) new URL(task.url).openConnection();
      con.setConnectTimeout(20000);
      con.setReadTimeout(20000);
      if (con.getResponseCode() != 200)
        throw new java.io.IOException("response code " + con.getResponseCode());
      task.totalSize = con.getContentLength();
      File file = new File(task.filePath);
      if (file.getParentFile() != null)
        file.getParentFile().mkdirs();
      InputStream in = con.getInputStream();
      OutputStream out = new FileOutputStream(file);
      try
      {
        byte[] buf = new byte[8192];
        int n;
        int percent = 0;
        while ((n = in.read(buf)) > 0)
        {
          out.write(buf, 0, n);
          task.downloadedSize += n;
          if (task.totalSize > 0 && task.downloadedSize * 100 / task.totalSize > percent)
          {
            percent = (int) (task.downloadedSize * 100 / task.totalSize);
            notifyProgress(task.id, percent);
          }
        }
      } finally
      {
        out.close();
        in.close();
      }
      // Without a Content-Length the size is known only at the end.
      task.totalSize = task.downloadedSize;
      setStatus(task, DownloadStatus.FINISH);
    } catch (Exception e)
    {
      setStatus(task, DownloadStatus.FAILED);
    } finally
    {
      if (con != null)
        con.disconnect();
    }
  }

  private void notifyProgress(final long dlId, final int percent)
  {
    mainHandler.post(new Runnable()
    {
      public void run()
      {
        for (DownloadProgressListener l : progressListeners)
          l.onProgressChanged(dlId, percent);
      }
    });
  }

  /**
   * The status changes on the main thread, so each listener reads the state it is told of.
   */
  private void setStatus(final DownloadTask task, final DownloadStatus status)
  {
    mainHandler.post(new Runnable()
    {
      public void run()
      {
        task.status = status;
        for (DownloadStateListener l : stateListeners)
          l.onStateChanged(task.id, task);
      }
    });
  }

  public void addProgressListener(DownloadProgressListener listener)
  {
    progressListeners.add(listener);
  }

  public void removeProgressListener(DownloadProgressListener listener)
  {
    progressListeners.remove(listener);
  }

  public void addStateListener(DownloadStateListener listener)
  {
    stateListeners.add(listener);
  }

  public void removeStateListener(DownloadStateListener listener)
  {
    stateListeners.remove(listener);
  }
}
