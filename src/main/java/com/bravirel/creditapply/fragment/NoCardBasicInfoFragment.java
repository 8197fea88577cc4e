/*
 * Collects a card-less applicant's name, mobile, SMS code, district and address, and submits them
 * on a background thread. The send-code button validates the mobile, then starts
 * MobileAreaCheckThread and a 60-second SmsCountDownTimer. The area picker either asks the user to
 * confirm the city through TActivity or submits directly. The worker threads post codes to
 * handler, and ApplyHandler then updates the form; the package-private fields here are shared with
 * those helper classes.
 */
package com.bravirel.creditapply.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.activity.TActivity;
import com.bravirel.creditapply.adapter.SelectAgeAdapter;
import com.bravirel.creditapply.database.CityDao;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.stat.UmengAnalytics;
import com.bravirel.creditapply.util.CityUtils;
import com.bravirel.creditapply.util.DisplayUtil;
import com.bravirel.creditapply.util.PhoneUtils;

import java.util.HashMap;
import java.util.List;

public class NoCardBasicInfoFragment extends ListenerFragment {

	private EditText userNameInput;

	EditText mobileInput;

	private EditText codeInput;

	Button sendCodeButton;

	private TextView provinceView;

	private TextView cityView;

	TextView districtView;

	private EditText addressInput;

	private TextView cityAreaPicker;// 城市选择器

	private CityDao areaProvider;// 省市地区信息查询

	private SelectAgeAdapter districtAdapter;// 选择城区的Adapter

	/**
	 * 选择城市的Dialog
	 */
	public Dialog cityDialog;

	private TextView cityDialogTitle;// 选择城市Dialog的标题

	private ListView cityDialogList;

	private String smsCode;

	/**
	 * These public fields are filled from the views in submitApply. Province and city are also
	 * filled in bindViews, so the area check has them before any submit.
	 */
	public String userName;

	public String mobile;

	public String province;

	public String city;

	public String district;

	public String address;

	/**
	 * Null until startCountDown first runs, and set back to null by SmsCountDownTimer.onFinish
	 * when a countdown completes.
	 */
	SmsCountDownTimer countDownTimer;

	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that constructs this
	 * fragment, and ApplyHandler's UI updates then run on that thread.
	 */
	Handler handler = new ApplyHandler(this);

	private void requestSmsCode() {

		// Stored in the field before the thread starts, because MobileAreaCheckThread reads
		// fragment.mobile rather than taking a parameter.
		mobile = mobileInput.getText().toString().trim();

		if (PhoneUtils.isMobileNumber(mobile)) {

			/**
			 * 此处进行发送信息前的城市判断
			 * 
			 */
			new MobileAreaCheckThread(this).start();
			// The countdown starts at once, without waiting for the area check. If the check
			// returns message 3, ApplyHandler calls resetSendButton, which re-enables the button
			// and cancels the timer.
			startCountDown();
		}
		else
		{
			DisplayUtil.showToast("请输入正确手机号");
		}
	}

	private void openCityPicker() {
		// 判断当前选择的是否是一个不支持地区
		if (AppState.accessToken != null && !AppState.accessToken.equals("") && !AppState.currentCity.getName().equals(CityUtils.stripCitySuffix(AppState.accessToken))) {
			Intent intent = new Intent(getActivity(), TActivity.class);
			intent.putExtra("selectcity", true);
			startActivityForResult(intent, 1);
		} else {
			// 不是一个不支持地区 提交请求
			submitApply();
		}
	}

	private void submitApply() {
		// 判断是否有必填数据
		userName = userNameInput.getText().toString().trim();
		mobile = mobileInput.getText().toString().trim();
		smsCode = codeInput.getText().toString().trim();
		province = provinceView.getText().toString().trim();
		city = cityView.getText().toString().trim();
		district = districtView.getText().toString().trim();
		address = addressInput.getText().toString().trim();
		// All seven fields must be non-empty after trimming; otherwise a toast is shown and
		// nothing is sent.
		if (userName.equals("") || province.equals("") || city.equals("") || mobile.equals("") || smsCode.equals("") || district.equals("") || address.equals("")) {
			DisplayUtil.showToastById(R.string.enter_all_information);
			return;
		}

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("user_name", userName);

		params.put("user_mobile", mobile);

		params.put("code", smsCode);

		params.put("province", province);

		// The city is always sent with the 市 suffix: 杭州 becomes 杭州市, while a name that already
		// contains 市 is sent unchanged.
		if (city.contains("市")) {
			params.put("city", city);
		} else {
			params.put("city", city + "市");
		}

		params.put("dist", district);

		params.put("addr", address);

		// ApplyHandler dismisses this loading indicator when the task's result message arrives.
		showLoading(R.string.submitting);

		Thread thread = new Thread(new SaveApplyUserTask(this, params));
		thread.setPriority(4);
		thread.start();
	}

	/**
	 * Called from ApplyHandler on message 3. The timer is cancelled but kept, so the next
	 * startCountDown cancels and restarts the same instance.
	 */
	final void resetSendButton() {
		if (sendCodeButton != null) {
			sendCodeButton.setEnabled(true);
			sendCodeButton.setText(R.string.send_sms_code);
		}

		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	private void startCountDown() {
		sendCodeButton.setEnabled(false);
		// Built lazily; an existing timer is cancelled first so the countdown restarts from the
		// beginning.
		if (countDownTimer == null) {
			countDownTimer = new SmsCountDownTimer(this, 60000, 1000);// 这表示Timer总共有60s，回调方法onTick的调用周期是1s，也就是每1s会调用一次方法onTick。
		} else {
			countDownTimer.cancel();
		}
		countDownTimer.start();
	}

	public void bindViews(View _rootView) {
		userNameInput = (EditText) _rootView.findViewById(R.id.inputUserName);
		mobileInput = (EditText) _rootView.findViewById(R.id.inputMobile);
		codeInput = (EditText) _rootView.findViewById(R.id.inputCode);
		sendCodeButton = (Button) _rootView.findViewById(R.id.buttonSendCode);
		sendCodeButton.setOnClickListener(this);

		userNameInput.setText(SharedPrefs.getString2("username"));
		mobileInput.setText(SharedPrefs.getString2("mobile"));
		provinceView = (TextView) _rootView.findViewById(R.id.tv_address_province);
		cityView = (TextView) _rootView.findViewById(R.id.tv_address_city);
		districtView = (TextView) _rootView.findViewById(R.id.tv_address_district);
		addressInput = (EditText) _rootView.findViewById(R.id.input_address);
		cityAreaPicker = (TextView) _rootView.findViewById(R.id.rl_city_dist);
		areaProvider = new CityDao(getActivity());// 创建获取省市地区的对象
		cityAreaPicker.setOnClickListener(this);
		districtView.setOnClickListener(this);
		// Province and city come from AppState.currentCity and their views are disabled, so the
		// applicant can only choose a district and address here.
		provinceView.setText(areaProvider.getProvince(AppState.currentCity.getName()));
		cityView.setText(AppState.currentCity.getName());
		provinceView.setEnabled(false);
		cityView.setEnabled(false);
		// 设置Adapter内当前城市的城区信息
		districtAdapter = new SelectAgeAdapter(getActivity());
		List<String> districts = areaProvider.copyAssetDatabase(AppState.currentCity.getName());
		if (districts != null) {
			districtAdapter = new SelectAgeAdapter(getActivity());
			districtAdapter.setItems(districts);
		}

		province = provinceView.getText().toString().trim();
		city = cityView.getText().toString().trim();
	}

	/**
	 * 添加输入框的监听事件，让按钮动态可点击
	 * 
	 */
	public void setupInputWatcher() {
		// Sets the initial enabled state from the prefilled mobile text: exactly 11 characters
		// after trimming enables sending.
		if (mobileInput.getText().toString().trim().length() == 11) {
			sendCodeButton.setEnabled(true);
		} else {
			sendCodeButton.setEnabled(false);
		}
		mobileInput.addTextChangedListener(new MobileTextWatcher(this));
	}

	/**
	 * 选择城区dialog
	 */
	public void showCityDialog() {
		// An existing hidden dialog is reused. With no dialog, or with one already showing, a new
		// dialog is built and shown.
		if (null != cityDialog && !cityDialog.isShowing()) {
			cityDialog.show();
		} else {
			cityDialog = new Dialog(getActivity(), R.style.MyDialog);
			LayoutInflater inflater = getActivity().getLayoutInflater();

			View view = inflater.inflate(R.layout.dialog_select_city, null);

			cityDialogTitle = (TextView) view.findViewById(R.id.tv_city_dialog_title);
			cityDialogList = (ListView) view.findViewById(R.id.list_city_list);
			cityDialogTitle.setText("选择城区");
			cityDialogList.setAdapter(districtAdapter);
			cityDialogList.setOnItemClickListener(new CityItemClickListener(this));
			cityDialog.setContentView(view);
			Window win = cityDialog.getWindow();
			WindowManager.LayoutParams lp = win.getAttributes();
			// The dialog window takes 70% of screen height and 90% of width, for example 1344 by
			// 972 pixels on a 1920 by 1080 screen.
			lp.height = (int) (FrameApp.instance.utils.getHeightPixels() * 0.7);
			lp.width = (int) (FrameApp.instance.utils.getWidthPixels() * 0.9);
			win.setAttributes(lp);
			cityDialog.show();
		}
	}

	public void dismissCityDialog() {
		if (null != cityDialog && cityDialog.isShowing()) {
			cityDialog.dismiss();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The located-city confirm (request 1) submits once the user accepts it.
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			submitApply();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.buttonSendCode: {
			StatEventData.statTrack(StatEventData.Apply_code);
			requestSmsCode();
			break;
		}
		case R.id.rl_city_dist: {
			openCityPicker();
			break;
		}
		case R.id.tv_address_district: {
			showCityDialog();
			break;
		}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		StatEventData.statTrack("nocard_basic_info");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// bindViews must run before setupInputWatcher, which reads mobileInput and sendCodeButton
		// as found there.
		View view = inflater.inflate(R.layout.fragment_no_card_basic_info_apply, null);
		bindViews(view);
		setupInputWatcher();
		return view;
	}

	@Override
	public void onDestroy() {
		// Cancelling the timer stops further onTick calls from writing to this fragment's button.
		areaProvider.close();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		UmengAnalytics.onPageEnd("nocard_basic_info");
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		UmengAnalytics.onPageStart("nocard_basic_info");
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

}
