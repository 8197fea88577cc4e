package com.bravirel.financeasis.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.bravirel.financeasis.model.AppInfo;

import java.io.File;

/**
 * Answers whether a package is installed, and keeps in prefs which recommended apps are tracked
 * (true while not yet installed).
 */
public class InstalledAppTracker
{
  private static InstalledAppTracker instance;
  private Context context;
  private SharedPreferences prefs;

  private InstalledAppTracker(Context context)
  {
    this.context = context.getApplicationContext();
    prefs = this.context.getSharedPreferences("asis_tracked_apps", Context.MODE_PRIVATE);
  }

  public static synchronized InstalledAppTracker getInstance(Context context)
  {
    if (instance == null)
      instance = new InstalledAppTracker(context);
    return instance;
  }

  /**
   * Returns null when the package is not installed.
   */
  public PackageInfo findInstalled(String pkgName)
  {
    try
    {
      return context.getPackageManager().getPackageInfo(pkgName, 0);
    } catch (PackageManager.NameNotFoundException e)
    {
      return null;
    }
  }

  public void track(AppInfo appInfo, boolean pending)
  {
    prefs.edit().putBoolean(appInfo.packageName, pending).commit();
  }

  public void onInstalled(String pkgName)
  {
    if (prefs.contains(pkgName))
      prefs.edit().putBoolean(pkgName, false).commit();
  }

  /**
   * Opens the system installer for a downloaded APK.
   */
  public void install(String filePath)
  {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }
}
