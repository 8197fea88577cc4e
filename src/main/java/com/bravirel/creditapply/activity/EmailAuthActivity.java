/*
 * Collects an email address and password, asks ImportBillService to cancel any running import and
 * start a new one, then opens BillImportActivity and closes itself. On SDK 10 and below, a plain
 * EditText replaces the autocomplete email field, and startImport reads from whichever field is in
 * use. The import button starts disabled, and an EmailInputWatcher attached to the autocomplete
 * and password fields is given this activity to manage it. The import starts from the button, or
 * from the password field's editor action while the button is enabled.
 */
package com.bravirel.creditapply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.adapter.InputEmailAdapater;
import com.bravirel.creditapply.log.Logger;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.service.ImportBillService;
import com.bravirel.creditapply.stat.StatEvent;
import com.bravirel.creditapply.stat.UmengAnalytics;
import com.bravirel.creditapply.util.StringUtil;

/**
 * 邮箱导入界面
 *
 */
public class EmailAuthActivity extends BaseActivity {

	AutoCompleteTextView emailAutoComplete;// 邮箱
	/**
	 * Shown only when getMobileSdkInt() is 10 or less. The text watcher is not attached to this
	 * field.
	 */
	EditText emailEditText;// 邮箱，低版本系统使用，无自动补全功能
	EditText passwordEditText;// 邮箱密码
	private Button authButton;// 授权
	/**
	 * Comes from the "fromtype" extra, defaulting to 0. A value of 1 hides the back control.
	 */
	private int fromType;// 从哪个界面 进入本邮箱授权界面
	private InputEmailAdapater emailAdapter;// 邮箱适配器
	
	// 添加对输入框的监听
	private TextWatcher textWatcher = new EmailInputWatcher(this);

	/**
	 * 取消正在进行的导入
	 */
	private void cancelImport() {
		// Sends the "cancel_import" action to the import service.
		Intent clickIntent = new Intent();
		clickIntent.setClass(EmailAuthActivity.this, ImportBillService.class);
		clickIntent.setAction("cancel_import");
		startService(clickIntent);
	}

	/**
	 * 跳到账单导入界面
	 */
	private void openBillImport(String email) {
		// Passes a "fromwhere" marker and the email to the next screen.
		Intent intent = new Intent();
		intent.setClass(EmailAuthActivity.this, BillImportActivity.class);
		intent.putExtra("fromwhere", "EmailAuthActivity");
		intent.putExtra("email", email);
		startActivity(intent);
	}

	/**
	 * 改变授权按钮的状态
	 */
	void setAuthEnabled(boolean enabled) {
		// The background and the enabled state change together, so the button's look matches
		// whether it can be pressed.
		if (enabled) {
			authButton.setBackgroundResource(R.drawable.selector_orange);
		} else {
			authButton.setBackgroundResource(R.color.btn_submit_disable);
		}
		authButton.setEnabled(enabled);
	}

	/**
	 * 开始导入邮箱信息 1、取消正在导入的任务。 2、启动导入邮箱service 3、跳到账单导入界面
	 */
	final void startImport() {
		// The cancel intent is sent before the new import intent, so the service receives the
		// cancel first.
		cancelImport();
		
		Intent intent = new Intent();// 开始导入邮箱信息
		intent.setClass(EmailAuthActivity.this, ImportBillService.class);
		intent.setAction("import_email");
		String email = emailAutoComplete.getText().toString().trim();
		// The field is chosen by the same SDK check that createView uses to swap the fields.
		if (FrameApp.userInfo.getMobileSdkInt() <= 10) {
			email = emailEditText.getText().toString().trim();
		} else {
			email = emailAutoComplete.getText().toString().trim();
		}
		intent.putExtra("email", email);
		// The password is trimmed, so leading and trailing spaces are dropped.
		intent.putExtra("password", passwordEditText.getText().toString()
				.trim());
		startService(intent);// 启动service

		openBillImport(email);// 跳到账单导入界面
		
		StatEvent event = new StatEvent("mail_authorize_date");
		event.putString("email", email);
		StatEventData.statTrack(event);
		// Finishing here means Back from the bill import screen does not return to this form.
		finish();
	}

	@Override
	protected void createView(Bundle savedInstanceState) {
		emailAutoComplete = (AutoCompleteTextView) findViewById(R.id.auto_complete_email);
		emailEditText = (EditText) findViewById(R.id.edittext_email);
		passwordEditText = (EditText) findViewById(R.id.edittext_password);
		passwordEditText.setOnClickListener(this);
		authButton = (Button) findViewById(R.id.button_auth);
		authButton.setOnClickListener(this);
		// The button starts disabled.
		setAuthEnabled(false);

		if (FrameApp.userInfo.getMobileSdkInt() <= 10) {// 低版本系统使用普通输入框
			emailAutoComplete.setVisibility(View.GONE);
			emailEditText.setVisibility(View.VISIBLE);
		}
		
		emailAutoComplete.addTextChangedListener(textWatcher);// 邮箱监听
		passwordEditText.addTextChangedListener(textWatcher);// 密码监听
		passwordEditText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
						if (authButton.isEnabled()) {
							startImport(); 
						}
						// Returning false leaves the default editor-action handling in place.
						return false;
					}
				});
		
		Intent intent = getIntent();
		if (intent != null) {
			// A non-empty "email" extra prefills only the autocomplete field.
			String email = intent.getStringExtra("email");
			Logger.info("===mail======="+email);
			if(!StringUtil.isEmpty(email)){
				emailAutoComplete.setText(email);
			}
		}
		
		emailAdapter = new InputEmailAdapater(this);
		emailAutoComplete.setAdapter(emailAdapter);
		emailAutoComplete.setDropDownAnchor(R.id.auto_complete_email);
		emailAutoComplete.setDropDownHorizontalOffset(0);

		// 设置下拉框宽度
		emailAutoComplete.setDropDownWidth(FrameApp.instance.utils.getWidthPixels() - FrameApp.instance.utils.dpToPx(15.0F) * 2);

	}

	@Override
	protected void initObject() {
		titleName = getString(R.string.email_import_title);//邮箱导入标题
		// fromType is read before the view is built and is not read again.
		fromType = this.getIntent().getIntExtra("fromtype", 0);
		if (fromType == 1) {
			ll_back.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.button_auth:
			startImport();
			// The event records the trimmed text of the autocomplete field.
			StatEventData
					.statTrack(new StatEvent("Mail_authorize_date0")
							.putString("emailName",
									emailAutoComplete.getText().toString()
											.trim()));
			break;

		case R.id.edittext_password:		
			// Tapping the password field writes back the trimmed email. This setText also triggers
			// the text watcher.
			String contentStr = emailAutoComplete.getText().toString().trim();
			emailAutoComplete.setText(contentStr);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onPause() {
		// Page timing is tracked under the name "mail_authorize".
		UmengAnalytics.onPageEnd("mail_authorize");
		UmengAnalytics.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		UmengAnalytics.onPageStart("mail_authorize");
		UmengAnalytics.onResume(this);
		super.onResume();
	}
	
	@Override
	protected void otherMethod() {
		StatEventData.statTrack("mail_authorize");
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_email_auth);
	}
	
	@Override
	protected void viewAddListener() {

	}
}
