/*
 * Shows one bank's phone and SMS services. The bank's name and id come from intent extras, and the
 * name becomes the screen title. Both service sections start hidden, and otherMethod starts
 * BankServiceLoader, which receives this activity. Taps on the two lists go to
 * TelServiceClickListener and SmsServiceClickListener.
 */
package com.bravirel.creditapply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.adapter.SmsServiceAdapter;
import com.bravirel.creditapply.adapter.TelServiceAdapter;
import com.bravirel.creditapply.database.BankServiceTable;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.UmengAnalytics;

public class BankServiceDesActivity extends BaseActivity {
	LinearLayout telLayout;
	ListView telListView;
	LinearLayout smsLayout;
	ListView smsListView;
	
	TelServiceAdapter telAdapter;
	SmsServiceAdapter smsAdapter;
	
	String bankName;
	String bankId;
	
	BankServiceTable dbHelper;
	
	/**
	 * The handler is built with this activity.
	 */
	Handler handler = new BankServiceHandler(this);

	@Override
	protected void createView(Bundle savedInstanceState) {
		telLayout = (LinearLayout) findViewById(R.id.tel_service_layout);
		telListView = (ListView) findViewById(R.id.tel_list);
		smsLayout = (LinearLayout) findViewById(R.id.sms_service_layout);
		smsListView = (ListView) findViewById(R.id.sms_list);
		// Both sections start hidden and are not made visible anywhere in this class.
		telLayout.setVisibility(View.GONE);
		smsLayout.setVisibility(View.GONE);
	}


	@Override
	protected void initObject() {
		Intent intent = getIntent();
		if (intent != null) {
			// Both values stay null when the intent lacks them, and the title then becomes null as
			// well.
			bankName = intent.getStringExtra("bank_name");
			bankId = intent.getStringExtra("bank_id");
		}
		titleName = bankName;
	}


	@Override
	protected void viewAddListener() {
		telListView.setOnItemClickListener(new TelServiceClickListener(this));
		smsListView.setOnItemClickListener(new SmsServiceClickListener(this));
		
	}


	@Override
	protected void otherMethod() {
		BankServiceLoader loader = new BankServiceLoader(this);
		// Starts the loader and then logs the page event.
		loader.start();
		StatEventData.statTrack("Service_infor");
	}


	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_bank_service_des);
	}
	
	@Override
	protected void onPause() {
		UmengAnalytics.onPageEnd("Service_infor");
		UmengAnalytics.onPause(this);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		UmengAnalytics.onPageStart("Service_infor");
		UmengAnalytics.onResume(this);
		super.onResume();
	}

}
