/*
 * Turns a PushModel into a system notification whose tap opens a screen chosen by the model's
 * type, and tells whether the app is hidden behind another app. isOtherAppOnTop checks the process
 * importance on API 21 and later, and the top running task before that. findRecentOwnTask locates
 * this app among recent tasks by its label and, through findOwnTopActivity, picks the top activity
 * of this package's first running task. showNotification uses both to route types "1" and "6",
 * then builds the notification with the platform API that matches the SDK level. initPush,
 * resumePush and pausePush pass lifecycle calls on to JPush.
 */
package com.bravirel.creditapp.receiver;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;

import cn.jpush.android.api.JPushInterface;

import com.bravirel.creditapply.MainFragmentActivity;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.activity.ApplyDesActivity;
import com.bravirel.creditapply.activity.EmailAuthActivity;
import com.bravirel.creditapply.activity.IndexActivity;
import com.bravirel.creditapply.activity.RebateActiveWebViewActivity;
import com.bravirel.creditapply.domain.PushModel;
import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.http.ApiRequestHelper;
import com.bravirel.creditapply.prefs.SharedPrefs;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class PushNotifier {
	
	
	/**
	 * Asks for recentTaskIdx + 4 running tasks and returns the top activity of the first one whose
	 * package is this app's, or null when none is. Example: index 2 requests 6 tasks.
	 */
	private static ComponentName findOwnTopActivity(final Context context,int recentTaskIdx) {
	    ComponentName ownActivity = null;
	    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    List < RunningTaskInfo > recentTasks = am.getRunningTasks(recentTaskIdx+4);
	    if (!recentTasks.isEmpty()) {
	        for (RunningTaskInfo task : recentTasks) {
	            ComponentName currentActivity = task.topActivity;
	            if (currentActivity.getPackageName().equals(context.getPackageName())) {
	                ownActivity = currentActivity;
	                break;
	            }
	        }
	    }
	    return ownActivity;
	}
	
	/**
	 * @param notifactionId
	 * @param model
	 * @param context
	 */
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	public static void showNotification(int notifactionId,PushModel model,Context context) {
		int notificationId = notifactionId;
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		
		String ticker = model.getTitle();
		long when = System.currentTimeMillis();
		
		String contentTitle = model.getTitle();
		String contentText = model.getAlert();
		// Types without a branch here, such as "9", open the app's start screen.
		Intent target = new Intent(context, IndexActivity.class);
		// When another app is in front, the tap resumes this app's last shown activity if one is
		// found among the recent tasks. Otherwise, and whenever this app is itself in front, it
		// opens IndexActivity.
		if("1".equals(model.getType())){//首页
			//优先跳转到之前显示的界面
			ComponentName componentName = null;
			boolean isOtherAppOnTop = isOtherAppOnTop(context);
			if(isOtherAppOnTop){
				componentName = findRecentOwnTask(context);
				if(componentName != null){
					target.setComponent(componentName);
				}else{
					target.setClass(context, IndexActivity.class);
				}
			}else{
				target.setClass(context, IndexActivity.class);
			}
		}else if("2".equals(model.getType()) || "3".equals(model.getType())){//返现通道
			// Types "2" and "3" open the same web screen with the pushed url and title.
			target.setClass(context, RebateActiveWebViewActivity.class);
			target.putExtra("url", model.getUrl());
			target.putExtra("title", model.getTitle());
			target.putExtra("geobackmain", true);
		}else if("4".equals(model.getType())){//email认证
			target.setClass(context, EmailAuthActivity.class);
		}else if("5".equals(model.getType())){
			target.setClass(context, MainFragmentActivity.class);
			// indexpage selects a page inside MainFragmentActivity: 3 here, 2 for types "7" and
			// "8".
			target.putExtra("indexpage", 3);
		}else if("6".equals(model.getType())){//跳转申卡详情
			String cardid = model.getId();
			String id_key = model.getId_key();
			// The result is only tested for null: geobackmain is set only when this app has no
			// recent task. The card id and key are forwarded as the model holds them, possibly
			// null.
			ComponentName ownTopActivity = findRecentOwnTask(context);
			if(ownTopActivity == null)//获取为空,表示最近任务中没有本应用
				target.putExtra("geobackmain", true);
			target.setClass(context, ApplyDesActivity.class);
			target.putExtra("id", cardid);
			target.putExtra("id_key", id_key);
		}else if("7".equals(model.getType())){
			target.setClass(context, MainFragmentActivity.class);
			target.putExtra("indexpage", 2);
		}else if("8".equals(model.getType())){
			target.setClass(context, MainFragmentActivity.class);
			target.putExtra("indexpage", 2);
			target.putExtra("email_name", model.getExtra_email());
		}else if("10".equals(model.getType())){
			// If encoding fails, target stays the start screen set above.
			try {
				// Replaces the whole intent with the one the web screen builds from a fixed
				// address plus a query of signed base parameters. Nothing set on target before
				// this point survives.
				target = RebateActiveWebViewActivity.createIntent(context, "https://www.lender.example/credit/appactive/myRebateInfo" + ApiRequestHelper.buildQuery(ApiRequest.signParams(ApiRequest.baseParams())), null);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		
		// setFlags replaces any flags already on the intent, including any that createIntent added
		// for type "10", leaving only FLAG_ACTIVITY_NO_HISTORY.
		target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		
		// The request code is the uptime in milliseconds cast to int. Consecutive notifications
		// therefore get distinct PendingIntents, rather than FLAG_UPDATE_CURRENT overwriting the
		// extras of one shared intent.
		PendingIntent contentIntent = PendingIntent.getActivity(context,( int )SystemClock.uptimeMillis(),
				target, PendingIntent.FLAG_UPDATE_CURRENT);
		
		// Stores 1 under "push_id" each time a notification is posted.
		SharedPrefs.setInt("push_id", 1);

		Notification notification = null;

		// Below API 11 the notification is filled field by field. From API 11 on it goes through
		// Notification.Builder with the same icon, ticker, time, lights and vibration.
		if (Build.VERSION.SDK_INT < 11) {
			
			notification = new Notification();
			notification.icon = R.drawable.badge_icon;
			notification.tickerText = ticker;
			notification.when = when;

			notification.ledARGB = Color.GREEN;
			// 闪烁的间隔
			notification.ledOnMS = 300;
			notification.ledOffMS = 1000;

			// FLAG_SHOW_LIGHTS 控制lights（灯光）
			notification.flags |= Notification.FLAG_SHOW_LIGHTS;
			
			// FLAG_AUTO_CANCEL Flag 为用户点击后自动消失
			notification.flags |= Notification.FLAG_AUTO_CANCEL;

			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			// The pattern alternates off and on in milliseconds: wait 0, vibrate 100, pause 200,
			// vibrate 300.
			long[] vibrates = { 0, 100, 200, 300 };
			notification.vibrate = vibrates;
			if (contentIntent != null) {
				notification.setLatestEventInfo(context, contentTitle,
						contentText, contentIntent);
			}
			
		}else{
			/*build notification when the SDK version is 11 (Android 3.0) or above*/
			
            Notification.Builder builder = new Notification.Builder(context);
            builder.setContentTitle(contentTitle);
            builder.setContentText(contentText);
            builder.setContentIntent(contentIntent);
            builder.setTicker(ticker);
            builder.setSmallIcon(R.drawable.badge_icon);
            builder.setWhen(when);
            builder.setVibrate(new long[] { 0, 100, 200, 300 });
            builder.setAutoCancel(true);
            builder.setLights(Color.GREEN, 300, 1000);
            
            // build() exists only from API 16; getNotification is the older call that does the
            // same.
            if (Build.VERSION.SDK_INT < 16) {
                notification = builder.getNotification();
            } else {
            	//build notification by the notification Builder when the SDK is API 16 or above
                notification = builder.build();
            }
            
            // Sound is added to the built notification's defaults, since the builder here never
            // sets a sound.
            notification.defaults |= Notification.DEFAULT_SOUND;

		}

		/* send a notification */
		notificationManager.notify(notificationId, notification);
	}
	
	
	/**
	 * 初始化Push
	 * @param context
	 */
	public static void initPush(Context context){
		
		JPushInterface.init(context);
	}
	
	/**
	 * 通知JPush界面已恢复
	 * @param context
	 */
	public static void resumePush(Context context){
		
		JPushInterface.onResume(context);
	}
	
	/**
	 * 通知JPush界面已暂停
	 * @param context
	 */
	public static void pausePush(Context context){
		
		JPushInterface.onPause(context);
	}
	
	/**
	 * Function:是否有其他应用在前台使用
	 * @param context
	 * @return
	 */
	public static boolean isOtherAppOnTop(Context context){
		// From API 21 getRunningTasks no longer reports other apps' tasks, so the own process
		// importance is checked instead. A missing process list there counts as another app being
		// in front.
		if (Build.VERSION.SDK_INT >= 21) {
			return !isOwnProcessForeground(context);
		}
		ComponentName topActivity = getTopActivity(context);
		// When no running task is reported the result is false, so the app is treated as being in
		// front.
		if(topActivity != null && !topActivity.getPackageName().equals(context.getPackageName())){
			return true;
		}else{
			return false;
		}
	}
	
	private static boolean isOwnProcessForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes == null) {
			return false;
		}
		int pid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processes) {
			if (info.pid == pid) {
				// Only IMPORTANCE_FOREGROUND counts; a visible but unfocused process is treated as
				// background.
				return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}
	
	/**
	 * Function:获取当前界面所在包相关信息
	 * @param context
	 * @return
	 */
	public static ComponentName getTopActivity(Context context) {
		
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the single most recent task is requested; its top activity is the one on screen.
		List<RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
		
		if (!runningTaskInfos.isEmpty()) 
		{
			return (runningTaskInfos.get(0).topActivity);
		} else 
		{
			return null;
		}
	}
	
	/**
	 * 在最近任务中查找本应用,返回其顶部界面
	 * @param context
	 * @return
	 */
	public static ComponentName findRecentOwnTask(Context context) {
		
		ComponentName ownTopActivity = null;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		PackageManager pm = context.getPackageManager();
		// Up to 100 recent tasks, newest first, are matched on the label of the activity their
		// base intent resolves to, compared with this app's app_name string. The index of the
		// first match is passed to findOwnTopActivity to size its search.
		List <ActivityManager.RecentTaskInfo> recentTasks = am.getRecentTasks(100, 0);
		
		for (int i = 0; i < recentTasks.size(); i++) {
		    Intent recentIntent = recentTasks.get(i).baseIntent;
		    ResolveInfo resolveInfo = pm.resolveActivity(
		            recentIntent, 0);
		    if (resolveInfo != null && resolveInfo.loadLabel(pm).toString().equals(context.getResources().getString(R.string.app_name))) {
		    	// Returns the top activity of this package's first running task, which need not be
		    	// the task found at index i.
		    	ownTopActivity = findOwnTopActivity(context,i);
		    	break;
		    }
		}
		return ownTopActivity;
	}
}
