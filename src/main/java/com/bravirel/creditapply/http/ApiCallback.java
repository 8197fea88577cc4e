/*
 * Base callback for the callback forms of ApiRequest's getJson and postJson. Subclasses must
 * supply onSuccess. By default, failure, empty and exception outcomes post codes 0, 4 and 3 to the
 * app's UI handler, and only failure carries its message.
 */
package com.bravirel.creditapply.http;

import android.os.Message;

import com.bravirel.creditapply.FrameApp;

public abstract class ApiCallback {
	
	public abstract void onSuccess(String data);
	
	public void onFailure(String msg) {
		Message message = FrameApp.uiHandler.obtainMessage();
		message.obj = msg;
		message.what = 0;
		FrameApp.uiHandler.sendMessage(message);
	}
	
	protected void onEmpty(){
		FrameApp.uiHandler.sendEmptyMessage(4);
	}
	
	protected void onException(Exception e){
		FrameApp.uiHandler.sendEmptyMessage(3);
	}
}
