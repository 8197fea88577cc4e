package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the JPush push service, which can't be had. It keeps the alias and tags, answers
 * setAliasAndTags with code 0, and makes a registration id once per install (kept in the
 * preferences file "jpush_stub"), announced to the app's receiver by an ACTION_REGISTRATION_ID
 * broadcast. Messages reach the app's receiver when a test or the start command sends a
 * broadcast with one of the actions and extras below.
 */
public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	private static final String PREFS = "jpush_stub";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static void init(Context context) {
		SharedPreferences prefs = prefs(context);
		if (prefs.getString("registration_id", null) != null) {
			return;
		}
		String id = UUID.randomUUID().toString().replace("-", "");
		prefs.edit().putString("registration_id", id).commit();
		Intent intent = new Intent(ACTION_REGISTRATION_ID);
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_REGISTRATION_ID, id);
		context.sendBroadcast(intent);
	}

	/** The id made by init, or null before the first init. */
	public static String getRegistrationID(Context context) {
		return prefs(context).getString("registration_id", null);
	}

	public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
			final TagAliasCallback callback) {
		SharedPreferences.Editor editor = prefs(context).edit().putString("alias", alias);
		if (tags != null) {
			editor.putStringSet("tags", tags);
		}
		editor.commit();
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					callback.gotResult(0, alias, tags);
				}
			});
		}
	}

	/** Activity lifecycle reports feed the real service's statistics; the stand-in keeps none. */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
