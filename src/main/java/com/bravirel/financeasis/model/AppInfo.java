package com.bravirel.financeasis.model;

import android.graphics.Bitmap;

/**
 * A recommended app, as fetched from the backend and stored in apps.db.
 */
public class AppInfo
{
  public String packageName;
  public String appName;
  public int versionCode;
  public String versionName;
  public String iconUrl;
  public String appUrl;
  public int appType;
  public Bitmap icon;
  public int iconClicked;
  public long downloadId;
  public String filePath;

  /**
   * A download that the user started by clicking the icon is installed once it finishes.
   */
  public boolean isAutoInstall()
  {
    return iconClicked != 0;
  }
}
