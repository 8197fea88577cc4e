/*
 * Collects the applicant's name, mobile, SMS code, province, city, district and address on one
 * screen and submits them as JSON from a background thread. The send-code button starts
 * CheckMobileAreaThread and a 60-second countdown, and onPause re-enables the button and cancels
 * that timer. Province and city come from AppState.currentCity and are locked. The district is
 * chosen in a dialog listing what CityDao returns for that city. Tapping the city-pick view either
 * submits at once or first opens TActivity with selectcity; a RESULT_OK for request 1 comes back
 * into submitForm.
 */
package com.bravirel.creditapply.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.adapter.SelectAgeAdapter;
import com.bravirel.creditapply.database.CityDao;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.stat.UmengAnalytics;
import com.bravirel.creditapply.util.CityUtils;
import com.bravirel.creditapply.util.DisplayUtil;
import com.bravirel.creditapply.util.NetworkUtil;
import com.bravirel.creditapply.util.PhoneUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QaskThreeActivity extends BaseFragementActivity {

	private EditText usernameView, addressView, mobileCodeView;
	EditText mobileView;
	private TextView cityView, cityPickView, cityDialogTitle, provinceView;
	private ImageView backButton;
	TextView districtView;
	private CityDao cityDataHelper;
	/**
	 * Created lazily by showCityDialog and then reused, so the district list is inflated once per
	 * dialog instance.
	 */
	public Dialog cityDialog;
	private ListView cityListView;
	/**
	 * Backs the district dialog's list; created in createView and handed to the ListView when the
	 * dialog is built.
	 */
	private SelectAgeAdapter ageAdapter;
	private String name, userMobileCode, address;
	String mobile, province, city, district;
	/**
	 * submitJson holds the form body built by submitForm; it is set before QaskThreeQuizThread is
	 * started.
	 */
	String idMd5, bankId, submitJson, advanced, basic;
	Button sendCodeButton;
	/**
	 * Created on the first send-code tap and reused afterwards; stays null until then, which
	 * resetSendCodeButton allows for.
	 */
	CodeCountDownTimer countDownTimer;

	/**
	 * A QaskThreeHandler bound to this activity.
	 */
	Handler handler = new QaskThreeHandler(this);

	/**
	 * Rejects a number PhoneUtils does not accept with a toast, before any thread or countdown
	 * starts.
	 */
	private void requestSmsCode() {
		mobile = mobileView.getText().toString().trim();
		if (!PhoneUtils.isMobileNumber(mobile)) {
			DisplayUtil.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u624b\u673a\u53f7");
			return;
		}
		// The countdown starts right after the thread, without waiting for its result, so the
		// button is locked even while the request is still running.
		CheckMobileAreaThread cmat = new CheckMobileAreaThread(
				QaskThreeActivity.this);
		cmat.start();
		startCountDown();
	}

	/**
	 * Submits directly when AppState.accessToken is null or empty, or when the current city's name
	 * equals the token with CityUtils.stripCitySuffix applied; any other case goes through
	 * TActivity first.
	 */
	private void checkCityAndSubmit() {
		if (AppState.accessToken != null
				&& !AppState.accessToken.equals("")
				&& !AppState.currentCity.getName().equals(
						CityUtils.stripCitySuffix(AppState.accessToken))) {
			// Request code 1 is the one onActivityResult maps back to submitForm, and only on
			// RESULT_OK.
			Intent intent = new Intent(QaskThreeActivity.this, TActivity.class);
			intent.putExtra("selectcity", true);
			startActivityForResult(intent, 1);
		} else {
			submitForm();
		}
	}

	/**
	 * Re-reads every field from the views rather than trusting the values cached by createView, so
	 * edits made after the screen opened are included.
	 */
	private void submitForm() {
		name = usernameView.getText().toString().trim();
		mobile = mobileView.getText().toString().trim();
		userMobileCode = mobileCodeView.getText().toString().trim();
		province = provinceView.getText().toString().trim();
		city = cityView.getText().toString().trim();
		district = districtView.getText().toString().trim();		
		address = addressView.getText().toString().trim();

		// Every field is required; one empty value stops the submit with a toast and no request is
		// made.
		if (name.equals("") || province.equals("") || city.equals("")
				|| mobile.equals("") || userMobileCode.equals("")
				|| district.equals("") || address.equals("")) {
			DisplayUtil.showToastById(R.string.error_msg_params_required);
			return;
		}

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("name", name);
			jsonObject.put("mobile", mobile);
			jsonObject.put("mobile_code", userMobileCode);
			jsonObject.put("province", province);
			// The city value is sent with a fixed suffix character: kept as is when the text
			// already contains it, appended otherwise.
			if (city.contains("\u5e02")) {
				jsonObject.put("city", city);
			} else {
				jsonObject.put("city", city + "\u5e02");
			}
			jsonObject.put("district", district);
			jsonObject.put("address", address);

			// Coordinates are added only when a location is known; otherwise the JSON simply has
			// no lng or lat keys.
			if (AppState.location != null) {
				jsonObject.put("lng", AppState.location.getLongitude());
				jsonObject.put("lat",
						AppState.location.getLatitude());
			}

			submitJson = jsonObject.toString();

			// The progress dialog is shown only after every put has succeeded, so a JSONException
			// leaves no dialog open and starts no thread.
			showProgressDialog(R.string.loading_tip_msg_login);
			QaskThreeQuizThread qaskThreeQuizThread = new QaskThreeQuizThread(
					QaskThreeActivity.this);
			qaskThreeQuizThread.start();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Safe to call before the button or timer exist, because both are null-checked; onPause relies
	 * on this.
	 */
	final void resetSendCodeButton() {
		if (sendCodeButton != null) {
			sendCodeButton.setEnabled(true);
			sendCodeButton.setText(R.string.send_code_btn_text);
		}
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	/**
	 * 60000 ms total with a 1000 ms interval gives 60 ticks; an existing timer is cancelled first
	 * so a second tap restarts the full minute instead of running two timers.
	 */
	private void startCountDown() {
		sendCodeButton.setEnabled(false);
		if (countDownTimer == null) {
			countDownTimer = new CodeCountDownTimer(this, 60000L, 1000L);
		} else {
			countDownTimer.cancel();
		}
		countDownTimer.start();
	}

	@Override
	protected void initTitle() {
		setContentView(R.layout.layout_qask_three);
	}

	@Override
	protected void initObject() {
		// Without an intent, idMd5, bankId, advanced and basic stay null.
		Intent intent = getIntent();
		if (intent != null) {
			idMd5 = intent.getStringExtra("id_md5");
			bankId = intent.getStringExtra("bank_id");
			advanced = intent.getStringExtra("advanced");
			basic = intent.getStringExtra("basic");
		}
	}

	@Override
	protected void createView() {
		TextView titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText("\u7528\u6237\u8be6\u7ec6\u4fe1\u606f");

		usernameView = (EditText) findViewById(R.id.username);

		mobileView = (EditText) findViewById(R.id.mobile);
		mobileCodeView = (EditText) findViewById(R.id.mobile_code);
		sendCodeButton = (Button) findViewById(R.id.send_code_btn);
		sendCodeButton.setOnClickListener(this);

		// Pre-fills name and mobile from saved preferences so a returning user need not type them
		// again.
		usernameView.setText(SharedPrefs.getString2("username"));
		mobileView.setText(SharedPrefs.getString2("mobile"));

		provinceView = (TextView) findViewById(R.id.province);
		cityView = (TextView) findViewById(R.id.city);
		districtView = (TextView) findViewById(R.id.district);
		addressView = (EditText) findViewById(R.id.address);
		cityPickView = (TextView) findViewById(R.id.city_pick);

		cityDataHelper = new CityDao(QaskThreeActivity.this);
		cityPickView.setOnClickListener(this);
		districtView.setOnClickListener(this);

		// The province is looked up in CityDao from the current city's name, and both views are
		// then disabled so the user cannot edit them.
		provinceView.setText(cityDataHelper.getProvince(AppState.currentCity
				.getName()));
		cityView.setText(AppState.currentCity.getName());
		provinceView.setEnabled(false);
		cityView.setEnabled(false);

		ageAdapter = new SelectAgeAdapter(this);

		List<String> districtList = cityDataHelper
				.copyAssetDatabase(AppState.currentCity.getName());

		// When CityDao returns null, ageAdapter stays the adapter built just above, on which
		// setItems was never called.
		if (districtList != null) {
			ageAdapter = new SelectAgeAdapter(this);
			ageAdapter.setItems(districtList);
		}
		
		// 赋初值
		province = provinceView.getText().toString().trim();
		city = cityView.getText().toString().trim();

		backButton = (ImageView) findViewById(R.id.close_btn);
		backButton.setOnClickListener(new QaskThreeCloseListener(this));
	}

	@Override
	protected void viewAddListener() {
		// The button starts enabled only for exactly 11 characters, for example a pre-filled
		// 11-digit mobile; MobileTextWatcher then handles later edits.
		if (mobileView.getText().toString().trim().length() == 11) {
			sendCodeButton.setEnabled(true);
		} else {
			sendCodeButton.setEnabled(false);
		}

		mobileView.addTextChangedListener(new MobileTextWatcher(this));
	}

	@Override
	protected void otherMethod() {
		// Reverse geocoding is requested only when the network is available; the page visit is
		// tracked either way.
		if (NetworkUtil.isNetworkAvailable()) {
			FrameApp.instance.reverseGeocodeIfNeeded();
		}
		StatEventData.statTrack("Apply_infor");
	}

	public void showCityDialog() {
		// An existing dialog that is not showing is shown again; otherwise a new dialog is built
		// with the district list and sized to the screen.
		if (cityDialog != null && !cityDialog.isShowing()) {
			cityDialog.show();
		} else {
			cityDialog = new Dialog(QaskThreeActivity.this, R.style.CityDialog);
			View contentView = getLayoutInflater().inflate(
					R.layout.layout_base_age_dialog, null);

			cityDialogTitle = (TextView) contentView
					.findViewById(R.id.dialog_title);
			cityListView = (ListView) contentView
					.findViewById(R.id.dialog_listview);
			cityDialogTitle.setText("\u9009\u62e9\u57ce\u533a");
			cityListView.setAdapter(ageAdapter);

			cityListView.setOnItemClickListener(new QaskThreeItemClickListener(this));

			cityDialog.setContentView(contentView);
			Window dialogWindow = cityDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow
					.getAttributes();
			// Sized from the screen: for example 1920 x 1080 pixels gives a height of 1344 and a
			// width of 972.
			lp.height = (int) (FrameApp.instance.utils.getHeightPixels() * 0.70);
			lp.width = (int) (FrameApp.instance.utils.getWidthPixels() * 0.9);
			dialogWindow.setAttributes(lp);
			cityDialog.show();
		}
	}

	public void dismissCityDialog() {
		// Guarded so it can be called when no dialog was ever created or it is already hidden.
		if (cityDialog != null && cityDialog.isShowing()) {
			cityDialog.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK from request 1, the TActivity check, resumes the submit; a cancel or any
		// other code leaves the form untouched.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				submitForm();
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Besides the shared handling in the superclass, only the send-code, district and
		// city-pick views are handled here.
		switch (v.getId()) {
		case R.id.send_code_btn:
			// 发送验证码统计
			StatEventData.statTrack(StatEventData.Apply_code);
			requestSmsCode();
			break;
		case R.id.district:
			showCityDialog();
			break;
		case R.id.city_pick:
			checkCityAndSubmit();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the CityDao helper opened in createView.
		cityDataHelper.close();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cancels a running countdown so the button is usable again after the user returns.
		resetSendCodeButton();
		UmengAnalytics.onPageEnd("Apply_infor");
		UmengAnalytics.onPause(this);
	}

	@Override
	protected void onResume() {
		// The analytics page start is recorded before super.onResume, matching the page end
		// recorded in onPause.
		UmengAnalytics.onPageStart("Apply_infor");
		UmengAnalytics.onResume(this);
		super.onResume();
	}

}
