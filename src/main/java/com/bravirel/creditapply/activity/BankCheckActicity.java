/*
 * Lists bank progress queries. Rows cached in BankProgressTable are read first so something can
 * show at once, and then loadData fetches fresh data on a background BankCheckLoader thread under
 * a progress dialog. The handler receives only a weak reference to this activity. Item taps go to
 * BankCheckItemClickListener, and the table helper is released in onDestroy.
 */
package com.bravirel.creditapply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.adapter.BankProgressAdapter;
import com.bravirel.creditapply.database.BankProgressTable;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.domain.bankcheckapply.BankCheckApply;
import com.bravirel.creditapply.stat.UmengAnalytics;
import com.bravirel.creditapply.util.DisplayUtil;
import com.bravirel.creditapply.util.NetworkUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class BankCheckActicity extends BaseActivity{
	
	ListView listView;
	BankProgressAdapter adapter;
	List<BankCheckApply> bankCheckList;
	BankProgressTable dbHelper;
	
	WeakReference<BankCheckActicity> activityRef = new WeakReference<BankCheckActicity>(BankCheckActicity.this);
	/**
	 * The handler is given only a weak reference to this activity.
	 */
	BankCheckHandler handler = new BankCheckHandler(activityRef); 

	
	/**
	 * Opens WebViewActivity with the page address in the "url" extra and the heading in the
	 * "title" extra.
	 */
	final void openWebView(String url,String urlTitile){
		Intent intent = new Intent();
		intent.setClass(this, WebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", urlTitile);
		startActivity(intent);
	}
	
	public void loadData() {
		if(NetworkUtil.isNetworkAvailable()){
			try {
				showProgressDialog(R.string.progress_info);
			} catch (Exception e) {
				e.printStackTrace();
			}
			BankCheckLoader loader = new BankCheckLoader(this);
			// When the network is unavailable, only a toast is shown and the cached rows remain.
			new Thread(loader).start();
		}else{
			DisplayUtil.showToastById(R.string.global_network_error);
		}		
	}


	@Override
	protected void createView(Bundle savedInstanceState) {
		listView = (ListView) findViewById(R.id.record_list);
		// The list gets an adapter only if one already exists at this point; an empty or null
		// cache leaves the list without one.
		if (adapter != null) {
			listView.setAdapter(adapter);
		}
	}


	@Override
	protected void initObject() {
		titleName = getResources().getString(R.string.credit_card_query);
		dbHelper = new BankProgressTable(this);
		// queryAll may return null or an empty list, and in both cases no adapter is built.
		bankCheckList = dbHelper.queryAll();
		if (bankCheckList != null && !bankCheckList.isEmpty()) {
			adapter = new BankProgressAdapter(this, bankCheckList);
		}
		// The network load starts right after the cache read, so the cached rows act as
		// placeholders until fresh data arrives.
		loadData();
		
	}


	@Override
	protected void viewAddListener() {
		listView.setOnItemClickListener(new BankCheckItemClickListener(this));
		
	}


	@Override
	protected void otherMethod() {
		StatEventData.statTrack("Service_list");
		
	}


	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_bank_service);
		
	}
	

	@Override
	protected void onPause() {
		UmengAnalytics.onPageEnd("Service_list");
		UmengAnalytics.onPause(this);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		UmengAnalytics.onPageStart("Service_list");
		UmengAnalytics.onResume(this);
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// Releases the table helper opened in initObject.
		dbHelper.release();
		super.onDestroy();
	}

}
