/*
 * A process-wide singleton that works out a state code for an app and caches download percentages
 * by download id. queryAppState checks InstalledAppTracker first. For an app whose icon was
 * clicked, it looks up the stored download id in AppDbHelper and the matching task in the shared
 * download manager, refreshes the cached percent and maps the task's status to a code.
 * DownloadObserver reads and raises the same percent cache as progress events arrive.
 */
package com.bravirel.financeasis.core;

import android.content.Context;
import android.content.pm.PackageManager;

import com.bravirel.financeasis.downloads.DownloadManager2;
import com.bravirel.financeasis.downloads.DownloadManagerProvider;
import com.bravirel.financeasis.downloads.DownloadStatus;
import com.bravirel.financeasis.downloads.DownloadTask;
import com.bravirel.financeasis.model.AppInfo;

import java.util.HashMap;

public class AppStateManager
{
	private static AppStateManager instance;
	private PackageManager packageManager;
	private DownloadManager2 downloadManager;
	/**
	 * Maps a Long download id to an Integer percent; an id that was never written reads as 0.
	 */
	private HashMap percentById = new HashMap();
	private Context appContext;

	private AppStateManager(Context context)
	{
		// Keeping the application context stops the singleton from holding on to a shorter-lived
		// context.
		appContext = context.getApplicationContext();
		packageManager = context.getPackageManager();
		downloadManager = DownloadManagerProvider.getInstance(context);
	}

	/**
	 * Maps a download status to a code: DOWNLOADING gives 1, PAUSE 6, WAITING 7, FINISH 2, and
	 * FAILED or any other status gives 3.
	 */
	private int toAppState(DownloadStatus downloadStatus)
	{
		int appState = 3;
		if (downloadStatus == DownloadStatus.DOWNLOADING)
			appState = 1;
		else if (downloadStatus == DownloadStatus.PAUSE)
			appState = 6;
		else if (downloadStatus != DownloadStatus.FAILED)
		{
			if (downloadStatus == DownloadStatus.WAITING)
				appState = 7;
			else if (downloadStatus == DownloadStatus.FINISH)
			{
				appState = 2;
			}
		}

		return appState;
	}

	public static synchronized AppStateManager getInstance(Context context)
	{
		if (instance == null)
			instance = new AppStateManager(context);
		return instance;
	}

	public int getPercent(long dlId)
	{
		int percent = 0;
		if (percentById.containsKey(Long.valueOf(dlId)))
			percent = ((Integer) percentById.get(Long.valueOf(dlId)))
					.intValue();
		return percent;
	}

	public int queryAppState(AppInfo appInfo)
	{
		// Code 4 remains for an app that is neither installed nor clicked, and for a clicked app
		// that has no task under its stored id. An installed app gives 0 whatever its downloads
		// are doing.
		int state = 4;

		if (InstalledAppTracker.getInstance(appContext).findInstalled(
				appInfo.packageName) != null)
			state = 0;
		else if (appInfo.iconClicked != 0)
		{
			long dlId = AppDbHelper.getInstance(appContext)
					.getDownloadIdByPackage(appInfo.packageName);
			DownloadTask task = downloadManager.getTask(dlId);
			if (task != null)
			{
				// Writes the id and file path onto the AppInfo passed in, so the caller can see
				// them after the call returns.
				appInfo.downloadId = dlId;
				appInfo.filePath = task.filePath;

				long downloadSize = task.getDownloadedSize();
				long totalSize = task.getTotalSize();
				// For example, 250 of 1000 bytes gives 25. A total size of 0 gives
				// 0.
				int percent = totalSize > 0 ? (int) (downloadSize * 100L / totalSize) : 0;
				setPercent(dlId, percent);

				state = toAppState(task.getStatus());
			}
			AsisLogger.debug("AppStateManager", "queryAppInfoState, pkg:"
					+ appInfo.packageName + ", state:" + state);
		}

		return state;
	}

	public void setPercent(long dlId, int percent)
	{
		percentById.put(Long.valueOf(dlId), Integer.valueOf(percent));
	}
}
