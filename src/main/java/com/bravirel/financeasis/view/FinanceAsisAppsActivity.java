package com.bravirel.financeasis.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravirel.financeasis.AppsLoadedCallback;
import com.bravirel.financeasis.FinanceAsisBinder;
import com.bravirel.financeasis.FinanceAsisService;
import com.bravirel.financeasis.core.AppDbHelper;
import com.bravirel.financeasis.core.AppStateManager;
import com.bravirel.financeasis.core.InstalledAppTracker;
import com.bravirel.financeasis.core.RefreshListener;
import com.bravirel.financeasis.core.ResourceUtil;
import com.bravirel.financeasis.downloads.DownloadManagerProvider;
import com.bravirel.financeasis.model.AppInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Opened by the launcher shortcut. Lists the recommended apps that the bound service loads, each
 * with its state, and on a click opens an installed app, installs a finished download or starts
 * the download.
 */
public class FinanceAsisAppsActivity extends Activity
  implements AppsLoadedCallback, RefreshListener, ServiceConnection, AdapterView.OnItemClickListener
{
  private FinanceAsisService service;
  private List apps = new ArrayList();
  private AppsAdapter adapter = new AppsAdapter();

  /** FinanceAsisReceiver sends this after a package is added or removed. */
  private BroadcastReceiver stateReceiver = new BroadcastReceiver()
  {
    public void onReceive(Context context, Intent intent)
    {
      adapter.notifyDataSetChanged();
    }
  };

  private int viewId(String name)
  {
    return ResourceUtil.getViewId(this, name);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(ResourceUtil.getLayoutId(this, "fian_asis_apps_activity"));
    GridView grid = (GridView) findViewById(viewId("grid_apps"));
    grid.setAdapter(adapter);
    grid.setOnItemClickListener(this);
    registerReceiver(stateReceiver, new IntentFilter("com.bravirel.financeasis.action.PKG_STATE_CHANGE"));
    bindService(new Intent(this, FinanceAsisService.class), this, Context.BIND_AUTO_CREATE);
  }

  protected void onDestroy()
  {
    super.onDestroy();
    unregisterReceiver(stateReceiver);
    if (service != null)
      service.clearListener();
    unbindService(this);
  }

  public void onServiceConnected(ComponentName name, IBinder binder)
  {
    service = ((FinanceAsisBinder) binder).getService();
    service.setRefreshListener(this);
    service.setCallback(this);
  }

  public void onServiceDisconnected(ComponentName name)
  {
    service = null;
  }

  public void onAppsLoaded(List list)
  {
    apps = list;
    adapter.notifyDataSetChanged();
  }

  public void onRefresh()
  {
    adapter.notifyDataSetChanged();
  }

  /**
   * States as AppStateManager gives them: 0 installed, 2 downloaded, 1 and 7 under way. Any other
   * state (never clicked, failed, paused) starts a new download.
   */
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    AppInfo appInfo = (AppInfo) apps.get(position);
    int state = AppStateManager.getInstance(this).queryAppState(appInfo);
    if (state == 0)
    {
      Intent launch = getPackageManager().getLaunchIntentForPackage(appInfo.packageName);
      if (launch != null)
        startActivity(launch);
    } else if (state == 2)
      InstalledAppTracker.getInstance(this).install(appInfo.filePath);
    else if (state != 1 && state != 7)
    {
      String filePath = new File(getExternalFilesDir(null), appInfo.packageName + ".apk").getPath();
      long dlId = DownloadManagerProvider.getInstance(this).download(appInfo.appUrl, filePath);
      appInfo.downloadId = dlId;
      appInfo.filePath = filePath;
      AppDbHelper.getInstance(this).updateDownloadId(appInfo, dlId);
      AppDbHelper.getInstance(this).updateIconClicked(appInfo);
      appInfo.iconClicked = 1;
      adapter.notifyDataSetChanged();
    }
  }

  private class AppsAdapter extends BaseAdapter
  {
    public int getCount()
    {
      return apps.size();
    }

    public Object getItem(int position)
    {
      return apps.get(position);
    }

    public long getItemId(int position)
    {
      return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
      Context context = FinanceAsisAppsActivity.this;
      View view = convertView;
      if (view == null)
        view = getLayoutInflater().inflate(ResourceUtil.getLayoutId(context, "widget_grid_app"), parent, false);
      AppInfo appInfo = (AppInfo) apps.get(position);
      int state = AppStateManager.getInstance(context).queryAppState(appInfo);
      int percent = AppStateManager.getInstance(context).getPercent(appInfo.downloadId);
      boolean downloading = state == 1 || state == 7;

      ((ImageView) view.findViewById(viewId("icon"))).setImageBitmap(appInfo.icon);
      ((TextView) view.findViewById(viewId("app_des"))).setText(appInfo.appName);
      ProgressBar bar = (ProgressBar) view.findViewById(viewId("progressCircleView"));
      bar.setVisibility(downloading ? View.VISIBLE : View.GONE);
      bar.setProgress(percent);
      ((TextView) view.findViewById(viewId("progress_text"))).setText(downloading ? percent + "%" : "");

      String mark = null;
      if (downloading)
        mark = "app_shortcut_dling";
      else if (state == 2)
        mark = "app_shortcut_install";
      else if (state == 3)
        mark = "app_shortcut_dl_fail";
      else if (state == 6)
        mark = "app_shortcut_pause";
      ((ImageView) view.findViewById(viewId("icon_bg"))).setImageResource(mark == null ? 0 : ResourceUtil.getDrawableId(context, mark));
      return view;
    }
  }
}
