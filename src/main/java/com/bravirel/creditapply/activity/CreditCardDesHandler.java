/*
 * Main-thread handler for the card-description screen, and every message first dismisses the
 * shared progress dialog. What 0 draws the fetched card details: apply button label and state,
 * apply progress, title, benefit icons, fee list and bank services. What 4 opens the target URL of
 * an OtoTarget and fires its statistics request on a separate thread. What 5 shows a load-failure
 * toast, and any other value only dismisses the dialog.
 */
package com.bravirel.creditapply.activity;

import android.os.Handler;
import android.os.Message;

import com.bravirel.creditapply.domain.CardAddition;
import com.bravirel.creditapply.domain.otourl.OtoTarget;
import com.bravirel.creditapply.util.DisplayUtil;
import com.bravirel.creditapply.util.JsonTools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
class CreditCardDesHandler extends Handler {

	final CreditCardDesActivity activity;
	
	CreditCardDesHandler(CreditCardDesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		BaseActivity.dismissProgressDialog();
		switch (msg.what) {
		case 0:
			// If cardDes is null, nothing is drawn and the apply button keeps its previous state.
			if (activity.cardDes != null) {
				// The rebate label shows only if the user is logged in and the card's isActivity
				// is true. loggedIn is overwritten here, so once it turns false it stays false for
				// later messages.
				activity.loggedIn = activity.loggedIn && activity.cardDes.isActivity();
				activity.applyButton.setText(
						activity.loggedIn ? "立即申请（返利10元）" : "立即申请");
				activity.applyButton.setEnabled(true);
				activity.creditCard.setApply_progress(activity.cardDes
						.getApply_progress());
				
				activity.titleText.setText(activity.cleanText(activity.cardDes.getDesc1()));
				
				// 初始化卡片特权
				Map<String, String> brefits = JsonTools.toMap(activity.cardDes.getTequan_icons());
				// A null map from toMap skips the benefit section. Entries whose values do not
				// parse into a CardAddition are dropped, and the order follows the map's key
				// iteration.
				if (brefits != null) {
					List<CardAddition> benefitList = new ArrayList<CardAddition>();
					
					Iterator<String> iterator = brefits.keySet().iterator();
					while (iterator.hasNext()) {
						String api = iterator.next();
						CardAddition benefit = JsonTools.toSingleBean(brefits.get(api), CardAddition.class);
						if (benefit != null) {
							benefitList.add(benefit);
						}
					}
					
					activity.showFeatures(benefitList);
				}
				
				// 初始化卡片费用列表  
				Map<String, String> details = activity.buildFeeMap();
				activity.showDetails(details);

				// 初始化几功能列表
				Map<String, String> functions = JsonTools
						.toMap(activity.cardDes.getBank_service());
				// Same pattern as the benefits: a null map skips the section, and entries that
				// fail to parse are dropped.
				if (functions != null) {
					List<CardAddition> functionList = new ArrayList<CardAddition>();
					
					Iterator<String> iterator = functions.keySet().iterator();
					while (iterator.hasNext()) {
						String api = iterator.next();
						CardAddition function = JsonTools.toSingleBean(functions.get(api), CardAddition.class);
						if (function != null) {
							functionList.add(function);
						}
					}
					
					activity.showAdditions(functionList);
				}
			}
			break;
		case 4:
			OtoTarget obj = (OtoTarget)msg.obj;
			activity.openWebView(obj.getTargetUrl());
			
			// 这里进行统计
			Runnable gaStats = new GaStatRunnable(activity, null, obj.getGa_statistics());
			Thread statThread = new Thread(gaStats);
			// Priority 4 is one step below Thread.NORM_PRIORITY (5), so the stat request yields to
			// normal-priority threads.
			statThread.setPriority(4);
			statThread.start();
			
			break;
		case 5:
			DisplayUtil.showToast("获取数据异常");
			break;
		}
	}
	
}
