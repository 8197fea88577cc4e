package com.bravirel.creditapply.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.database.EmailTable;
import com.bravirel.creditapply.domain.Email;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.service.ImportBillService;
import com.bravirel.creditapply.service.ImportListener;
import com.bravirel.creditapply.stat.UmengAnalytics;

import java.util.ArrayList;

/**
 * Lists the linked email accounts. The footer row adds an account, and each row can start a bill
 * import or a delete.
 */
public class AcountManageActivity extends BaseActivity {

	private View footerView;
	private TextView titleView;
	ListView accountList;

	AcountManageActivity$AccountManageAdapter accountAdapter;

	ArrayList<Email> emails;

	Dialog dialog;

	Handler handler = new AccountManageHandler(this);

	EmailTable importer;

	boolean importing = false;

	private ImportListener importListener = new AccountImportCallback(this);

	@Override
	protected void createView(Bundle savedInstanceState) {
		titleView = (TextView) findViewById(R.id.title_textImport);
		accountList = (ListView) findViewById(R.id.list);

		titleView.setOnClickListener(this);
		footerView.setOnClickListener(this);
		accountList.addFooterView(footerView);
		accountAdapter = new AcountManageActivity$AccountManageAdapter(this, AcountManageActivity.this, emails);
		accountList.setAdapter(accountAdapter);
	}

	@Override
	protected void initObject() {
		titleName = getString(R.string.accountmanageActivity_title);
		emails = new ArrayList<Email>();
		footerView = getLayoutInflater().inflate(R.layout.email_item_footer, null);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The footer is matched by reference, not by id.
		if (v == footerView) {
			StatEventData.statTrack("Account_Add_A");
			openEmailAuth();
		}

		switch (v.getId()) {

		default:

			break;
		}

	}

	@Override
	protected void onDestroy() {
		// Releases the importer only once; a second release is skipped.
		if (importer != null && !importer.isReleased()) {
			importer.release();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		UmengAnalytics.onPageEnd("Account");
		UmengAnalytics.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The account list is reloaded on every resume, not only on creation.
		new EmailLoadThread(this).start();
		UmengAnalytics.onPageStart("Account");
		UmengAnalytics.onResume(this);
	}

	@Override
	protected void otherMethod() {
		StatEventData.statTrack("Account");
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_account_manage);
	}

	@Override
	protected void viewAddListener() {

	}

	private void openEmailAuth() {
		Intent intent = new Intent();
		intent.setClass(this, EmailAuthActivity.class);
		startActivity(intent);
	}

	private void openBillImport(Context context, String email) {
		Intent intent = new Intent();
		intent.setClass(context, BillImportActivity.class);
		intent.putExtra("email", email);
		startActivity(intent);
	}

	/**
	 * The list must be non-empty, since list.get(0) throws on an empty list. The import screen
	 * opens for the first account while the service gets the whole list, so Email must be
	 * serializable to travel in the intent.
	 */
	private void startImport(final Context context, final ArrayList<Email> list) {
		importing = true;
		openBillImport(context, list.get(0).name);
		Intent intent = new Intent();
		intent.setClass(context, ImportBillService.class);
		intent.setAction("update_email");
		intent.putExtra("email", list);
		startService(intent);
	}

	/**
	 * Lets other classes in the package start an import through the private startImport.
	 */
	static void access$3000(AcountManageActivity activity, Context context, ArrayList list) {
		activity.startImport(context, list);
	}

	final void showDeleteDialog(final Email email) {
		// A new dialog is built only when none is showing, so repeated taps never stack delete
		// dialogs.
		if (dialog == null || !dialog.isShowing()) {
			dialog = new Dialog(AcountManageActivity.this, R.style.dialog);
			LayoutInflater inflater = LayoutInflater.from(AcountManageActivity.this);
			View v = inflater.inflate(R.layout.dialog_confirm, null);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			dialog.addContentView(v, lp);
			TextView tv = (TextView) v.findViewById(R.id.column_DialogMessage);
			tv.setText(R.string.popwindow_delete_content);
			tv.setTextSize(16);
			Button ok = (Button) v.findViewById(R.id.btn_dialog_ok);
			Button cancel = (Button) v.findViewById(R.id.btn_dialog_close);
			ok.setOnClickListener(new AccountDeleteConfirmListener(this,email));
			cancel.setOnClickListener(new AccountDeleteCancelListener(this));
			dialog.getWindow().setWindowAnimations(R.style.ImageDialog);
			dialog.show();
		}
	}
}
