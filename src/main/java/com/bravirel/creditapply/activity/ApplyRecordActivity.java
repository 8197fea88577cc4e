/*
 * Shows the user's list of application records. The list is reloaded on every onResume through
 * doGetData, which shows a progress dialog and starts ApplyRecordLoadThread when the network is
 * up. If the launching intent sets "pointShowing" and the network is available, createView also
 * runs ApplyStatusChecker on a background thread. Item taps and long presses go to dedicated
 * listener classes that receive this activity.
 */
package com.bravirel.creditapply.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.adapter.ApplyRecordAdapter;
import com.bravirel.creditapply.domain.ApplyRecord;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.domain.applyprogress.BankProgress;
import com.bravirel.creditapply.stat.UmengAnalytics;
import com.bravirel.creditapply.util.NetworkUtil;
import com.bravirel.creditapply.util.DisplayUtil;

import java.util.List;

public class ApplyRecordActivity extends BaseActivity {
	
	/**
	 * The handler is built with this activity.
	 */
	Handler handler=new ApplyRecordHandler(this);
	
	ApplyRecordAdapter adapter;
	ListView lv_list;
	TextView tv_remind;
	/**
	 * Starts as an empty string rather than null.
	 */
	String o2oApplyBankId = "";
	List<BankProgress> progress;
	List<ApplyRecord> applyRecords;
	
	private static final int GET_APPLY_STATUS_SUCCESS = 10;
	private static final int GET_APPLY_STATUS_FAIL = 11;
	private static final int GET_PROGRESS_FAIL = 12;
	private static final int GET_PROGRESS_SUCCESS = 13;
	private static final int GET_DOWN_RECORD_LIST_SUCCESS = 14;
	
	
	
	/**
	 * 拉取申请记录数据
	 */
	public void doGetData(){

		//如果网络正常
		if(NetworkUtil.isNetworkAvailable()){
			// A failure to show the dialog is caught, so the load thread still starts.
			try {
				showProgressDialog(R.string.progress_info);
			} catch (Exception e) {
				e.printStackTrace();
			}
			ApplyRecordLoadThread thread = new ApplyRecordLoadThread(this);
			thread.start();
		}else{
			DisplayUtil.showToastById(R.string.global_network_error);
		}
		
	}

	@Override
	protected void createView(Bundle savedInstanceState) {
		lv_list=(ListView)findViewById(R.id.record_list);
		tv_remind = (TextView) findViewById(R.id.tv_remind);
		// The status check runs only when the "pointShowing" extra is true and the network is
		// available; it is a one-off and does not repeat on resume.
		if(getIntent().getBooleanExtra("pointShowing", false)&&(NetworkUtil.isNetworkAvailable())){
			ApplyStatusChecker checker=new ApplyStatusChecker(this);
			Thread thread = new Thread(checker);
			thread.setPriority(4);
			thread.start();
		}
		
	}

	@Override
	protected void initObject() {
		titleName = getResources().getString(R.string.apply_record);
		
	}

	@Override
	protected void viewAddListener() {
		// Taps and long presses are handled by separate listener classes, each given this
		// activity.
		lv_list.setOnItemClickListener(new ApplyRecordItemClickListener(this));
		lv_list.setOnItemLongClickListener(new ApplyRecordLongClickListener(this));
		
	}

	@Override
	protected void otherMethod() {
		StatEventData.statTrack("index_record_list");
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_apply_records);
	}
	
	
	@Override
	protected void onPause() {
		UmengAnalytics.onPageEnd("index_record_list");
		UmengAnalytics.onPause(this);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		UmengAnalytics.onPageStart("index_record_list");
		UmengAnalytics.onResume(this);
		// Reloading here means the list is refetched every time the screen returns to the
		// foreground, not only on first creation.
		doGetData();
		super.onResume();
	}

	
	
}
