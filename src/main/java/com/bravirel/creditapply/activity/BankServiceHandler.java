/*
 * Fills BankServiceDesActivity's phone and SMS lists from the BankService that BankServiceLoader
 * puts in the message's obj. Phone services go straight into a TelServiceAdapter. SMS services are
 * reduced to the entries for the device's network operator before going into an SmsServiceAdapter.
 * Each section is shown only when its adapter exists, and each list's height is set from its
 * children.
 */
package com.bravirel.creditapply.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bravirel.creditapply.adapter.SmsServiceAdapter;
import com.bravirel.creditapply.adapter.TelServiceAdapter;
import com.bravirel.creditapply.domain.BankService;
import com.bravirel.creditapply.domain.NetworkOperator;
import com.bravirel.creditapply.domain.SMSService;
import com.bravirel.creditapply.domain.SMSService.SMSIspService;
import com.bravirel.creditapply.domain.TelService;
import com.bravirel.creditapply.util.IntentUtil;
import com.bravirel.creditapply.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class BankServiceHandler extends Handler {
    final BankServiceDesActivity activity;

    BankServiceHandler(BankServiceDesActivity bankServiceDesActivity) {
        this.activity = bankServiceDesActivity;
    }

    @Override
	public void handleMessage(Message msg) {
		// Only obj is read, never msg.what; a null BankService leaves the screen untouched.
		BankService bankService  = (BankService)msg.obj ;

		if(bankService != null){
			List<TelService> telServices = bankService.getTelServices();
			if(telServices != null && !telServices.isEmpty()){
                // With no phone services the adapter is not reassigned, so telAdapter keeps any
                // earlier value, and that value decides whether the phone section shows.
                activity.telAdapter = new TelServiceAdapter(activity, telServices);
			}

			//将中国移动 / 中国联通 / 中国电信的短信内容分离出来

			List<SMSService> smsSerivces = bankService.getSmsServices();
			List<SMSIspService> ispServices = new ArrayList<SMSIspService>();

		if(smsSerivces != null){
			// Each SMSService maps keys to per-operator entries; key "1" is used for CHINA_MOBILE,
			// "2" for CHINA_UNICOM and "3" for CHINA_TELECOM.
			NetworkOperator operator = IntentUtil.getNetworkOperator(activity);
			if(operator==NetworkOperator.CHINA_MOBILE){
				for(SMSService service: smsSerivces){
					Map<String,SMSIspService> mapSerivces = service.getIspServices();
					if(mapSerivces!=null && mapSerivces.containsKey("1")){
						ispServices.add(mapSerivces.get("1"));
					}
				}
			}else if(operator==NetworkOperator.CHINA_UNICOM){
				for(SMSService service: smsSerivces){
					Map<String,SMSIspService> mapSerivces = service.getIspServices();
					if(mapSerivces!=null && mapSerivces.containsKey("2")){
						ispServices.add(mapSerivces.get("2"));
					}
				}

			}else
				if(operator==NetworkOperator.CHINA_TELECOM){
					for(SMSService service: smsSerivces){
						Map<String,SMSIspService> mapSerivces = service.getIspServices();
						if(mapSerivces!=null && mapSerivces.containsKey("3")){
							ispServices.add(mapSerivces.get("3"));
						}
					}

				}else{
					//手机运营商异常 ，显示所有服务
					for(SMSService service: smsSerivces){
						// Entries are added in each map's key iteration order, so one SMSService
						// can contribute a row for every key it holds.
						Map<String,SMSIspService> mapSerivces = service.getIspServices();
						if(mapSerivces!=null ){
							for(String isp:mapSerivces.keySet()){
								ispServices.add(mapSerivces.get(isp));
							}
						}
					}
				}
		}
			// An empty result leaves smsAdapter unchanged, just as with the phone list.
			if(ispServices != null && !ispServices.isEmpty()){
                activity.smsAdapter = new SmsServiceAdapter(activity, ispServices);
			}

			if(activity.telAdapter != null){
                activity.telLayout.setVisibility(View.VISIBLE);
                activity.telListView.setAdapter(activity.telAdapter);
                // The adapter is set before ViewUtil.setListViewHeightBasedOnChildren is called,
                // so the helper gets the list with its items in place.
                activity.telListView.setFocusable(false);
				ViewUtil.setListViewHeightBasedOnChildren(activity.telListView);
			}else{
                activity.telLayout.setVisibility(View.GONE);
			}

			if(activity.smsAdapter != null){
                activity.smsLayout.setVisibility(View.VISIBLE);
                activity.smsListView.setAdapter(activity.smsAdapter);
                activity.smsListView.setFocusable(false);
				ViewUtil.setListViewHeightBasedOnChildren(activity.smsListView);
			}else{
                activity.smsLayout.setVisibility(View.GONE);
			}
		}

	}
	}
