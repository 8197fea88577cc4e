/*
 * Turns the login request's outcome into handler messages. On success the parsed result goes to
 * the service handler as code 2, whose case casts it to a String token; any running ProgressTimer
 * is stopped first so its ticks end. Completion and failure post 4 and 3 to the app-wide
 * FrameApp.uiHandler, not to the service handler.
 */
package com.bravirel.creditapply.service;

import android.os.Message;

import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.sync.ResultCallback;
import com.bravirel.creditapply.domain.Email;

/**
 * 登陆回调类
 */
class ImportLoginCallback extends ResultCallback {
	final ImportBillService service; 
	ImportLoginCallback(ImportBillService service) {
		this.service = service;
	}

	@Override
	public void onComplete() {
		FrameApp.uiHandler.sendEmptyMessage(4);
	}

	@Override
	public void onFailure(Exception exception) {
		FrameApp.uiHandler.sendEmptyMessage(3);
	}

	@Override
	public void onSuccess(String result) {

		Message msg = service.handler.obtainMessage();
		msg.what = 2;
		msg.obj = Email.parseJson(result);
		if (service.waitTask != null && !service.waitTask.getStopped()) {
			System.out.println("login success ,xiancheng zhongzhi");
			service.waitTask.setStopped(true);
			service.waitTask = null;
		}
		service.handler.sendMessage(msg);
	}
}
