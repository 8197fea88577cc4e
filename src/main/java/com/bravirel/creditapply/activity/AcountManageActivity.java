/*
 * Lists the user's linked email accounts. Each row shows how many card bills were found and when
 * the account was last updated, with handlers to refresh it or delete it. initObject must run
 * before createView, because createView dereferences footerView and hands the emails list to the
 * adapter. On each resume an EmailLoadThread starts and page timing begins. Tapping the list
 * footer opens EmailAuthActivity to add an account. An import marks importing, opens
 * BillImportActivity for the first account and starts ImportBillService with the full list. The
 * importer is released on destroy.
 */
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
import android.text.Html;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.bravirel.creditapply.adapter.SuperAdapter;
import com.bravirel.creditapply.util.DateUtil;
import java.util.List;

public class AcountManageActivity extends BaseActivity {

	/**
	 * Inflated in initObject without a parent; its clicks are matched by reference in onClick.
	 */
	private View footerView;
	private TextView titleView;
	ListView accountList;

	AccountManageAdapter accountAdapter;

	/**
	 * The same list object is given to the adapter, so it must exist before createView builds the
	 * adapter.
	 */
	ArrayList<Email> emails;

	Dialog dialog;

	Handler handler = new AccountManageHandler(this);

	EmailTable importer;

	boolean importing = false;

	/**
	 * Callback object created once per activity, holding the activity it reports to.
	 */
	private ImportListener importListener = new AccountImportCallback(this);

	@Override
	protected void createView(Bundle savedInstanceState) {
		titleView = (TextView) findViewById(R.id.title_textImport);
		accountList = (ListView) findViewById(R.id.list);

		titleView.setOnClickListener(this);
		// The footer is added before setAdapter; on older Android versions adding a footer after
		// the adapter is set throws.
		footerView.setOnClickListener(this);
		accountList.addFooterView(footerView);
		accountAdapter = new AccountManageAdapter(this, AcountManageActivity.this, emails);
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
		// The footer is matched by object identity, not by its id.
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
		// The check skips a missing importer and avoids releasing one twice.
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
		// Runs on every resume, the first one included, so the account list is loaded again
		// whenever the screen returns to the front.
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
	 * opens for the first account while the service gets the whole list as Parcelables.
	 */
	private void startImport(final Context context, final ArrayList<Email> list) {
		// importing is set before the import screen and service start.
		importing = true;
		openBillImport(context, list.get(0).name);
		Intent intent = new Intent();
		intent.setClass(context, ImportBillService.class);
		intent.setAction("update_email");
		intent.putParcelableArrayListExtra("email", list);
		startService(intent);
	}

	/**
	 * A static bridge that lets helper objects holding the activity reach the private startImport;
	 * the raw list is passed through unchecked.
	 */
	static void startImport(AcountManageActivity activity, Context context, ArrayList list) {
		activity.startImport(context, list);
	}

	final void showDeleteDialog(final Email email) {
		// A new dialog is built only when none is showing, so repeated taps don't stack dialogs; a
		// dismissed dialog is replaced, not reused.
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
			// The confirm listener gets the email to delete; both listeners get the activity,
			// which owns the dialog field.
			ok.setOnClickListener(new AccountDeleteConfirmListener(this,email));
			cancel.setOnClickListener(new AccountDeleteCancelListener(this));
			dialog.getWindow().setWindowAnimations(R.style.ImageDialog);
			dialog.show();
		}
	}

    /**
     * Binds each Email to a row and attaches per-row refresh and delete listeners that call back
     * into owner.
     */
    public class AccountManageAdapter extends SuperAdapter<Email> {

        final AcountManageActivity owner;

        Context context2;

        public AccountManageAdapter(AcountManageActivity acountmanageactivity, Context ctx, List list)
        {
            super(ctx, list);
            owner = acountmanageactivity;
            context2 = ctx;
        }

        public AccountManageAdapter(Context ctx, List list)
        {
            // The two-argument form uses the enclosing activity as owner.
            this(AcountManageActivity.this, ctx, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            EmailViewHolder holder = null;
            // A row is inflated only when the ListView has none to recycle; its child views are
            // cached in a tag holder, so rebinding does no findViewById lookups.
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.email_item, null);
                holder = new EmailViewHolder();
                holder.nameView = (TextView)convertView.findViewById(R.id.column_textViewName);
                holder.statusView = (TextView)convertView.findViewById(R.id.column_textViewStatus);
                holder.amountView = (TextView)convertView.findViewById(R.id.column_textViewAmount);
                holder.timeView = (TextView)convertView.findViewById(R.id.column_textViewTime);
                holder.logoView = (ImageView)convertView.findViewById(R.id.image_status);
                convertView.setTag(holder);
            } else
            {
                holder = (EmailViewHolder)convertView.getTag();
            }
            Email email = items.get(position);
            // A null entry leaves the recycled row showing whatever it displayed before.
            if (email != null)
            {
                holder.nameView.setText(email.name);
                // card_count is wrapped in a font tag, so Html.fromHtml colors just the count
                // inside the fixed message.
                String str = "<html>\u83B7\u53D6\u5230<font color=\"#ff6666\">" + email.card_count + "</font>\u6761\u4FE1\u7528\u5361\u8D26\u5355</html>";
                holder.statusView.setText(Html.fromHtml(str));
                holder.timeView.setText(DateUtil.formatDate(email.update_time));
                // New listeners are set on every bind, because a recycled row must act on the
                // email it now shows, not the one it was built for.
                holder.amountView.setOnClickListener(new AccountUpdateClickListener(this,email));
                holder.logoView.setOnClickListener(new EmailDeleteListener(this,email));      
            }
            return convertView;
        }
    }
}
