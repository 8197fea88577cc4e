/*
 * Receives push-service broadcasts and logs each one. Only custom messages are acted on: they are
 * turned into a PushModel built from the bundle extras and shown to the user. onReceive dispatches
 * on the action. handlePushMessage fills the model, then asks PushNotifier whether another app is
 * in front. If so it posts a system notification; otherwise it launches the PushTipDialog activity
 * for types "1" to "10". Registration, notification, open, rich-push and connection actions are
 * only logged.
 */
package com.bravirel.creditapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.bravirel.creditapply.domain.PushModel;
import com.bravirel.creditapply.widgets.PushTipDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver{

	private static final String TAG = "JPush";

	/**
	 * Renders every extra as a "key:..., value:..." line for the log. The notification id is read
	 * as an int, the connection flag as a boolean, and every other key as a string.
	 */
	private static String formatExtras(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
	
    private void handlePushMessage(Context context, Bundle bundle){
    	
    	PushModel model = new PushModel();
    	// Notification id used when the bundle carries none; a notification id in the bundle
    	// replaces it.
    	int notynum = 1898;
    	
    	// Keys are visited in the bundle's own order. When both the notification title and the
    	// extra JSON set the title, or both the alert and the message set the alert, whichever is
    	// visited later wins.
    	for (String key : bundle.keySet()) {
			
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				notynum  = bundle.getInt(key);
			} else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				
			}else if(key.equals(JPushInterface.EXTRA_ALERT)){
				model.setAlert (bundle.getString(key));
			}else if(key.equals(JPushInterface.EXTRA_NOTIFICATION_TITLE)){
				model.setTitle(bundle.getString(key));
			}else if(key.equals(JPushInterface.EXTRA_EXTRA)){
				JSONObject json;
				try {
					json = new JSONObject(bundle.getString(key));
					if(json.has("url")){
						model.setUrl(json.getString("url"));
					}
					// type and title are required. If either is missing, or the extra is not valid
					// JSON, the catch below resets type, url and title. Fields after the failing
					// read, such as id, are then left unset.
					model.setType(json.getString("type"));
					model.setTitle(json.getString("title"));
					
					if(json.has("id")){
						model.setId(json.getString("id"));
					}
					
					if(json.has("id_key")){
						model.setId_key(json.getString("id_key"));
					}
					
					if(json.has("extra_email")){
						model.setExtra_email(json.getString("extra_email"));
					}
					
				} catch (JSONException e) {
					// Falls back to type "1", the start-screen case in
					// PushNotifier.showNotification, with an empty url and a fixed title.
					model.setType("1");
					model.setUrl("");
					model.setTitle("友情提示");
				}
				
			}else if(JPushInterface.EXTRA_MESSAGE.equals(key)){
				model.setAlert(bundle.getString(key));//消息内容
			}
		}    	 
    	
    	// With another app in front a notification is posted. With this app in front, only types
    	// "1" to "10" get the dialog and any other type is dropped.
    	if(PushNotifier.isOtherAppOnTop(context)){//Case1 当前用户未在使用本应用
			PushNotifier.showNotification(notynum, model, context);
		}else{//Case2 当前用户正在使用本应用
			//针对Dialog跳转的需要,做如下处理,还是以Dialog形式显示在界面上
			if(model != null && ("1".equals(model.getType()) || "2".equals(model.getType())  || "3".equals(model.getType())
					|| "4".equals(model.getType())  || "5".equals(model.getType())  || "6".equals(model.getType()) || "7".equals(model.getType())
					  || "8".equals(model.getType()) || "9".equals(model.getType()) || "10".equals(model.getType()))){
				showPushTipDialog(model,context);
			}
		}
  }
	
   
    public void showPushTipDialog(PushModel model,Context context){
    	
    	// FLAG_ACTIVITY_NEW_TASK is required because this context is the receiver's, not an
    	// activity. The model travels to the dialog as the "push_model" extra.
    	Intent intent = new Intent(context,PushTipDialog.class);
    	intent.putExtra("push_model", model);
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	context.startActivity(intent);
    }

	@Override
	public void onReceive(Context context, Intent intent) {
		
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
			
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			handlePushMessage(context,bundle);//处理自定义消息
			
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
				
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
			
		} else if(JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
		
		}else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
				
			// Read from the intent rather than the bundle, defaulting to false when the extra is
			// absent.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.e(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		
			
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}		
	}
}
