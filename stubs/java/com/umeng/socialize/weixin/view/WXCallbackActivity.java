package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Umeng share SDK's WeChat callback screen. WeChat can't be had, so nothing
 * calls back; the screen closes at once if it is opened.
 */
public class WXCallbackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
