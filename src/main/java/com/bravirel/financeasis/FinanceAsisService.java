/*
 * A background service that fetches an app list, stores new apps in AppDbHelper, downloads their
 * icons and asks the launcher for a shortcut built from them. It also gives bound clients the
 * stored list and download refresh events. Work runs on a HandlerThread through ServiceHandler.
 * Message 0, queued by onStartCommand for createShortcutAction, runs createShortcutIfReady.
 * Message 1, queued by setCallback, runs loadIconsAndNotify, whose list ServiceCallbackNotifier
 * then hands back on the main thread. onCreate must run before setCallback, setRefreshListener or
 * clearListener, because it creates the worker handler and the DownloadObserver. onDestroy
 * unregisters that observer and quits the thread.
 */
package com.bravirel.financeasis;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.bravirel.financeasis.core.AppDbHelper;
import com.bravirel.financeasis.core.AppInfoFetcher;
import com.bravirel.financeasis.core.AsisLogger;
import com.bravirel.financeasis.core.DownloadObserver;
import com.bravirel.financeasis.core.InstalledAppTracker;
import com.bravirel.financeasis.core.RefreshListener;
import com.bravirel.financeasis.core.ShortcutHelper;
import com.bravirel.financeasis.downloads.DownloadManager2;
import com.bravirel.financeasis.downloads.DownloadManagerProvider;
import com.bravirel.financeasis.model.AppInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FinanceAsisService extends Service
{
	public static final String TAG = FinanceAsisService.class.getSimpleName();
	/**
	 * This is the action onStartCommand matches; AppWidgetHelper puts it on the intent that starts
	 * the service.
	 */
	public static String createShortcutAction = "com.bravirel.financeasis.CREATE_SHORT_CUT";

	private HandlerThread handlerThread;
	private ServiceHandler workerHandler;
	/**
	 * The service is constructed on the main thread, so this Handler posts to the main looper.
	 */
	private Handler mainHandler = new Handler();
	/**
	 * Holds the AppsLoadedCallback weakly, so the service does not keep the client reachable;
	 * ServiceCallbackNotifier reads it.
	 */
	WeakReference callbackRef;
	private FinanceAsisBinder binder = new FinanceAsisBinder(this);
	private DownloadManager2 downloadManager;
	private DownloadObserver downloadListener;

	/**
	 * Downloads each app's icon, saves the raw bytes into that app's row, and returns the decoded
	 * bitmaps in list order. Apps whose download returns null, or whose bytes do not decode, are
	 * skipped, so the result can be shorter than the input.
	 */
	private List loadIcons(List infoList)
	{
		List bitmaps = new ArrayList();
		Iterator iterator = infoList.iterator();

		while (iterator.hasNext())
		{
			AppInfo appInfo = (AppInfo) iterator.next();
			byte[] bitmapBytes = AppInfoFetcher.downloadBytes(appInfo.iconUrl);
			if (bitmapBytes != null)
			{
				AppDbHelper.getInstance(this).updateIcon(appInfo, bitmapBytes);
				Bitmap realBitmap = ShortcutHelper.decodeBitmap(bitmapBytes);
				if (realBitmap != null)
					bitmaps.add(realBitmap);
			}
		}

		return bitmaps;
	}

	/**
	 * Runs on the worker thread. It fetches and stores icons only for rows that have no decoded
	 * icon yet, then hands over the whole list, including apps whose icons are still missing.
	 */
	final void loadIconsAndNotify()
	{
		List list = AppDbHelper.getInstance(this).getAllApps();
		Iterator iterator = list.iterator();

		while (iterator.hasNext())
		{
			AppInfo appInfo = (AppInfo) iterator.next();
			if (appInfo.icon == null)
			{
				byte[] bytes = AppInfoFetcher.downloadBytes(appInfo.iconUrl);
				if (bytes != null)
				{
					AppDbHelper.getInstance(this).updateIcon(appInfo, bytes);
					appInfo.icon = ShortcutHelper.decodeBitmap(bytes);
				}
			}
		}
		// Posting through mainHandler makes onAppsLoaded run on the main thread instead of the
		// worker thread.
		mainHandler.post(new ServiceCallbackNotifier(this, list));
	}

	/**
	 * Tracks each app that InstalledAppTracker does not already know, so repeated runs do not add
	 * duplicate entries.
	 */
	private void recordApps(List list)
	{
		Iterator iterator = list.iterator();
		while (iterator.hasNext())
		{
			AppInfo appInfo = (AppInfo) iterator.next();
			if (InstalledAppTracker.getInstance(this).findInstalled(
					appInfo.packageName) == null)
				InstalledAppTracker.getInstance(this).track(appInfo, true);
		}
	}

	/**
	 * Inserts each fetched app whose package name is not already in the database and leaves
	 * existing rows unchanged. It returns the fetched list, or null when the fetch itself returns
	 * null.
	 */
	private List loadAndPruneApps()
	{
		List infoList = AppInfoFetcher.fetchApps(this);
		if (infoList != null)
		{
			// The stored rows are read once before the loop, so a package that appears twice in
			// the fetched list is inserted twice.
			List dbList = AppDbHelper.getInstance(this).getAllApps();
			Iterator iterator = infoList.iterator();
			while (iterator.hasNext())
			{
				AppInfo info = (AppInfo) iterator.next();

				Iterator dbIterator = dbList.iterator();
				boolean foundItem = false;
				while (dbIterator.hasNext())
				{
					AppInfo dbInfo = (AppInfo) dbIterator.next();
					if (dbInfo.packageName.equals(info.packageName))
					{
						foundItem = true;
						break;
					}
				}
				if (!foundItem)
					AppDbHelper.getInstance(this).insertApp(info);
			}
			return infoList;
		}
		return null;
	}

	final void createShortcutIfReady()
	{
		List infoList = loadAndPruneApps();
		if (infoList == null)
		{
			AsisLogger.error(TAG, "not get app info");
			return;
		}
		List bitmaps = loadIcons(infoList);
		AsisLogger.debug(TAG, "icon count:" + bitmaps.size() + ", app count:"
				+ infoList.size());

		// Continues with four or more icons, enough to fill the 2x2 grid, or when fewer than four
		// apps exist at all. For example, 5 apps with 3 icons returns here with no shortcut and
		// the service still running, while 3 apps with 2 icons creates a shortcut.
		if (bitmaps.size() >= 4 || infoList.size() < 4)
		{
			recordApps(infoList);
			ShortcutHelper.createShortcut(this, bitmaps);
			// The service stops itself only on this path, after the shortcut request has been
			// made.
			stopSelf();
		}
	}

	public void clearListener()
	{
		// downloadListener is assigned in onCreate, so this delegation and setRefreshListener
		// require a created service.
		downloadListener.clearListener();
	}

	public void setRefreshListener(RefreshListener disagree)
	{
		downloadListener.setListener(disagree);
	}

	public void setCallback(AppsLoadedCallback callback)
	{
		callbackRef = new WeakReference(callback);
		// Queues message 1, so the worker thread reloads the list and then notifies the callback
		// just stored.
		workerHandler.sendEmptyMessage(1);
	}

	public IBinder onBind(Intent intent)
	{
		return binder;
	}

	public void onCreate()
	{
		super.onCreate();
		handlerThread = new HandlerThread(getPackageName(), 10);
		// The thread must be started before getLooper is called, because the worker handler needs
		// that looper.
		handlerThread.start();
		workerHandler = new ServiceHandler(this, handlerThread.getLooper());
		downloadManager = DownloadManagerProvider.getInstance(this);
		downloadListener = new DownloadObserver(this);
		// One DownloadObserver receives both progress events and state events from the shared
		// download manager.
		downloadManager.addProgressListener(downloadListener);
		downloadManager.addStateListener(downloadListener);
	}

	public void onDestroy()
	{
		super.onDestroy();
		downloadManager.removeProgressListener(downloadListener);
		downloadManager.removeStateListener(downloadListener);
		// Quitting the thread's looper discards any messages still queued for the worker thread.
		handlerThread.quit();
	}

	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// A null intent is tolerated and simply starts no work.
		if (intent != null)
		{
			String action = intent.getAction();
			if (createShortcutAction.equals(action))
				workerHandler.sendEmptyMessage(0);
		}
		// The value 2 equals Service.START_NOT_STICKY, so the system does not recreate the service
		// after killing it.
		return 2;
	}
}
