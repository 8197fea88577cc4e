package com.umeng.update;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Umeng update service, which can't be had: with no update server there is
 * never a newer version, and it says so.
 */
public class UmengUpdateAgent {
	public static void forceUpdate(Context context, String appKey, String channel) {
		Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
	}
}
