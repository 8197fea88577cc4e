/*
 * Background loop that polls v1/searchtask with the URL-encoded token and turns each reported
 * ImportState into a message on the given handler. Success stages become codes 3, 4 and 6; failure
 * states become code 7 carrying the state; a separate-password error becomes 9; a verify request
 * becomes a delayed 5 with the image path; any other state posts 1 as a progress tick. The owner
 * ends it with cancel, which the loop checks before each request and again once the reply arrives.
 */
package com.bravirel.creditapply.service;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.bravirel.creditapply.domain.ImportState;
import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 轮询导入结果线程
 */

class ImportSearchThread extends Thread {
	  final ImportBillService service; 
	  // Set to true to end the polling loop
	  private volatile boolean stopped;
	  private Handler handler;//轮询结果handler 
	  private String encodedToken;
	 
	  public ImportSearchThread(ImportBillService service,Handler handler, String token) {
		   super();
		   this.service = service; 

		   this.handler = handler;
		   stopped = false;
		   try {
			   // Encoded once here so every poll reuses it as the etoken value.
			   this.encodedToken = URLEncoder.encode(token, "utf-8");
		   } catch ( UnsupportedEncodingException e1 ) {
			   e1.printStackTrace();
		   }
	  }
	  
	  /**
	   * The failing state rides in msg.obj, where the handler's code 7 case reads it back to
	   * notify and track the error.
	   */
	  private void reportError(ImportState errorCode) {
		  Logger.debug("errorCode is " + errorCode.getCode());
		  Message msg = handler.obtainMessage();
		  msg.what = 7;
		  msg.obj = errorCode;
		  handler.sendMessage(msg);
	  }
 
	  public void cancel() {
		   stopped = true;
	  }
	 
	  @Override
	  public void run() {
		   System.out.println("seacher task  running");
		   System.out.println("mStop---"+stopped);
		    // Polls every 800 ms; the loop never ends on its own, even after an error or a
		    // finished state, so cancel must be called.
		    while (!stopped) {
		    	Map<String, String> param = new HashMap<String, String>();
				param.put("etoken", encodedToken);
				String url = "v1/searchtask";  
				ImportState state = ImportState.parseJson(ApiRequest.postJson(url, param));
				// A reply that arrives after cancel is dropped.
				if (stopped) {
					break;
				}
				switch (state) {
				case LOGIN_SUCCESS:
					handler.sendEmptyMessage(3);
					break;
				case ANALYSE_SUCCESS:
					handler.sendEmptyMessage(4);
					break; 
				case UPDATE_CARD_SUCCESS:
					handler.sendEmptyMessage(6);
					break;
				case FAILED_POP3_NOT_ENABLED:
				case FAILED:
				case NOT_SUPPORT_ERR:
				case LOGIN_ERR:
				case FAILED_LOGIN:
				case PASSWD_ERR:
					reportError(state);
					break;
				case DULI_PASSWD_ERR:
					handler.sendEmptyMessage(9);
					break;
				case NEED_VERIFY:
					Message msg=handler.obtainMessage();
					msg.what=5;
					msg.obj=state.getVerifyCodePath();
					// The prompt is delayed by 1000 ms while the next poll runs 800 ms later, so a
					// state that stays NEED_VERIFY can queue more than one prompt.
					handler.sendMessageDelayed(msg,1000);
					break;
				case FAILED_UPDATE_CARD:
					reportError(state);
					break;
				case FAILED_GET_TOKEN:
					reportError(state);
					break;
				case UNKNOWN:
					reportError(state);
					break;
				default:
					System.out.println("search task chixu更新中");
					//更新进度
					handler.sendEmptyMessage(1);
					break;
				}
			 
				SystemClock.sleep(800);
		    }
	  }
}
