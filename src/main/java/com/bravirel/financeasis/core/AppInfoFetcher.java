package com.bravirel.financeasis.core;

import android.content.Context;

import com.bravirel.financeasis.model.AppInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the recommended apps and their icons. Runs on the service's worker thread.
 */
public class AppInfoFetcher
{
  private static final String TAG = AppInfoFetcher.class.getSimpleName();
  static final String APPS_URL = "https://www.lender.example/credit/api/2/recommend_apps.json";

  /**
   * Returns null when the request fails or the reply's code is not 0.
   */
  public static List fetchApps(Context context)
  {
    byte[] bytes = downloadBytes(APPS_URL);
    if (bytes == null)
      return null;
    try
    {
      JSONObject reply = new JSONObject(new String(bytes, "UTF-8"));
      if (reply.optInt("code", -1) != 0)
        return null;
      JSONArray data = reply.getJSONArray("data");
      List apps = new ArrayList();
      for (int i = 0; i < data.length(); i++)
      {
        JSONObject item = data.getJSONObject(i);
        AppInfo appInfo = new AppInfo();
        appInfo.packageName = item.getString("package_name");
        appInfo.appName = item.optString("app_name");
        appInfo.versionCode = item.optInt("version_code");
        appInfo.versionName = item.optString("version_name");
        appInfo.iconUrl = item.optString("icon_url");
        appInfo.appUrl = item.optString("app_url");
        appInfo.appType = item.optInt("app_type");
        apps.add(appInfo);
      }
      return apps;
    } catch (Exception e)
    {
      AsisLogger.error(TAG, "fetchApps: " + e);
      return null;
    }
  }

  /**
   * Returns the body of a 200 reply, or null on any failure.
   */
  public static byte[] downloadBytes(String url)
  {
    HttpURLConnection con = null;
    try
    {
      con = (HttpURLConnection) new URL(url).openConnection();
      con.setConnectTimeout(20000);
      con.setReadTimeout(20000);
      if (con.getResponseCode() != 200)
        return null;
      InputStream in = con.getInputStream();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      int n;
      while ((n = in.read(buf)) > 0)
        out.write(buf, 0, n);
      in.close();
      return out.toByteArray();
    } catch (Exception e)
    {
      AsisLogger.error(TAG, "downloadBytes " + url + ": " + e);
      return null;
    } finally
    {
      if (con != null)
        con.disconnect();
    }
  }
}
