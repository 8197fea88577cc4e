/*
 * Drives the bill-import workflow by turning integer message codes, posted by the login callback,
 * the polling thread and the progress timer, into changes on the shared ImportBillService. Each
 * case updates the service's state, progress, tasks or cursor, then either moves on (start
 * polling, fetch cards, import the next mailbox) or resets and tells listeners. Two flows share
 * the codes: when lastAction is "update_email" the handler walks service.emails by emailCursor,
 * otherwise it works on the single currentEmail. Code 8 is the common finish point that either
 * notifies completion or starts a ProgressTimer to fill the bar.
 */
package com.bravirel.creditapply.service;

import android.os.Handler;
import android.os.Message;

import com.bravirel.creditapply.domain.Email;
import com.bravirel.creditapply.domain.ImportState;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.log.Logger;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.stat.StatEvent;

import java.util.ArrayList;

/**
 * 
 * 消息处理函数
 * 
 */
class ImportBillHandler extends Handler {
	final ImportBillService service; 
	ImportBillHandler(ImportBillService service) {
		 this.service = service;
	 }

	@Override
	public void handleMessage(Message msg) {
		Logger.debug("msg is " +msg.what);
		// Codes with no case here, such as 6, are only logged and then ignored.
		switch (msg.what) {
		case 2:// 取得了token，开始轮询状态
			// msg.obj is cast to String, so the sender must put the token string there; stage 1
			// and state 2 mark that login is done and polling has begun.
			service.token = (String) msg.obj;
			Logger.debug("etoken is "+ service.token);
			StatEventData.statTrack("Import_success"); 
			service.startPolling(service.token);
			service.stage = 1;
			service.loginTask=null;
			service.state = 2;
			break;
		case 3:// 登陆成功了，开始解析账单
			// The polling thread can report login success on every 800 ms poll, so the state
			// change happens once while progress still advances each time.
			if(service.state!=3){
				service.state = 3;
				service.importCancelled = true;
			}
			StatEventData.statTrack("Import_get_success"); 
			service.advanceProgress();
			break;
		case 4:// 账单解析完成，更新卡和邮箱记录
			if (service.lastAction.equals("update_email")) {
				if (service.emails == null
						|| service.emails.size() < service.emailCursor) {
					service.state = 8;
					service.reset(true);
					service.notifyFinished();
					break;
				}
				ArrayList<Email> tmp = new ArrayList<Email>();
				// emailCursor already points one past the mailbox just analysed: with 3 mailboxes
				// and cursor 3 the card fetch uses emails.get(2), and a cursor of 0 skips the
				// fetch.
				if (service.emailCursor - 1 >= 0) {
					// This mailbox is analysed, so its polling ends before its cards are fetched.
					service.stopPolling();
					tmp.add(service.emails.get(service.emailCursor - 1));
					service.startEmailFetch(tmp);
					System.out.println("update cards");
				}
			} else {

				// A new mailbox gets a stored record with zero cards and the current token before
				// anything else counts on it.
				if (service.emailStore.getEmail(service.currentEmail) == null) {
					Email theEmail = new Email();
					theEmail.card_count = 0;
					theEmail.name = service.currentEmail;
					theEmail.token = service.token;
					service.emailStore.saveEmail(theEmail);
				}
				// Unless state is 4, analysis counts as finished at once by posting 8, which runs
				// the finish branch below.
				if(service.state != 4){
					service.state = 8;
					service.handler.sendEmptyMessage(8);//直接算解析完成
				}
				service.advanceProgress();
			}
			break;
		case 5:// 要求用户输入图片验证码
			service.state = 5;
			// A verify request resets with false, as codes 8 and 9 do, and hands the image path
			// from msg.obj to the listener.
			service.reset(false);
			String verifyCodePath = (String)msg.obj;
			System.out.println("verifyCodePath---"+verifyCodePath);
			service.notifyVerifyCode(verifyCodePath);
			break;
		case 7:// 发生错误,推出
			service.state = 7;
			service.reset(true);
			// Errors reset fully and drop progress to 0; LOGIN_ERR is tracked under its own event,
			// every other state under one event carrying its code.
			service.progress = 0;
			ImportState returnValue = (ImportState) msg.obj;
			service.notifyState(returnValue, service.currentEmail);
			if(returnValue == ImportState.LOGIN_ERR){
				StatEventData.statTrack("Import_Error");
			}else{
				StatEventData.statTrack(new StatEvent("Import_Error_more").putInt("returnValue", returnValue.getCode()));
			}
			break;
		case 8:// 解析完毕
			if (service.lastAction.equals("update_email")) {
				// Finishes only once the cursor reaches the list size, e.g. 3 mailboxes and cursor
				// 3; otherwise the next mailbox is imported.
				if (service.emails.size() <= service.emailCursor) {
					service.state = 8;
					System.out.println("update_finish");
					service.reset(false);
					SharedPrefs.setBoolean("is_email_imported", true);
					// Below 100 a fresh ProgressTimer keeps posting 1 to fill the bar; any old
					// timer is stopped first so only one posts ticks.
					if (service.getProgress() >= 100) {
						System.out.println("进度已满，推出");
						service.notifyFinished();
					} else {
						System.out.println("进度未满，启动进度");
						service.timeoutSeconds = 30;
						if (service.waitTask != null) {
							service.waitTask.setStopped(true);
							service.waitTask = null;
						}
						service.waitTask = new ProgressTimer(service);
						service.waitTask.start();
					}
				} else {
					service.fetchTask = null;
					service.importNextEmail();
				}
			} else {
				// Single-mailbox flow uses the same finish steps as the update_email branch above.
				service.state = 8;
				System.out.println("msg_finish_---------");
				service.reset(false);
				SharedPrefs.setBoolean("is_email_imported", true);
				if (service.getProgress() >= 100) {
					System.out.println("进度已满，推出");
					service.notifyFinished();
				} else {
					System.out.println("进度未满，启动进度");
					service.timeoutSeconds = 30;
					if (service.waitTask != null) {
						service.waitTask.setStopped(true);
						service.waitTask = null;
					}
					service.waitTask = new ProgressTimer(service);
					service.waitTask.start();
				}
			}
			break;
		case 9:// 独立密码错误
			service.reset(false);
			// Passes the current mailbox and password back to the caller after a soft reset.
			service.notifyResult(service.currentEmail, service.password);
			break;
		case 1:// 邮箱信息内容解析中，需要刷新一下进度
			service.advanceProgress();
			break;
		case 11:// 完成一份邮件同步
			// Clearing fetchTask before importNextEmail lets the next mailbox's sync start.
			service.fetchTask = null;
			service.importNextEmail();
			break;
		}
	}
}
