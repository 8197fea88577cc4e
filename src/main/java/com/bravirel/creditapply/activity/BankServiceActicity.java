/*
 * Lists banks for service lookup using only local data. initObject reads every row from BankTable
 * and builds an adapter when the result is not empty, and createView attaches it if present. There
 * is no network load here. Taps go to BankItemClickListener.
 */
package com.bravirel.creditapply.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.adapter.BankSAdapter;
import com.bravirel.creditapply.database.BankTable;
import com.bravirel.creditapply.domain.BankDb;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.UmengAnalytics;

import java.util.List;

public class BankServiceActicity extends BaseActivity{
	
	private ListView listView;
	private BankTable dbHelper;
	private BankSAdapter adapter;
	

	@Override
	protected void createView(Bundle savedInstanceState) {
		listView = (ListView) findViewById(R.id.record_list);
		if (adapter != null) {
			listView.setAdapter(adapter);
		}
	}


	@Override
	protected void initObject() {
		titleName = getResources().getString(R.string.bank_service_query);
		dbHelper = new BankTable(this);
		List<BankDb> bankList = dbHelper.queryAll();
		// An empty table leaves adapter null, so createView attaches nothing and the list stays
		// blank.
		if(!bankList.isEmpty()){
			adapter = new BankSAdapter(this, bankList);
		}
	}


	@Override
	protected void viewAddListener() {
		listView.setOnItemClickListener(new BankItemClickListener(this));
		
	}


	@Override
	protected void otherMethod() {
		StatEventData.statTrack("Service_list");
		
	}


	@Override
	protected void setLayout() {
		// Reuses the application-record list layout, which provides the record_list ListView
		// looked up in createView.
		setContentView(R.layout.activity_apply_records);
		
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

}
