/*
 * Login screen taking a nickname and a mobile number. doLogin checks the input, sends the user to
 * city selection when no city is set, and otherwise starts UserInfoThread behind a progress dialog
 * when a network exists. Skipping saves whatever account fields are held and opens the main
 * screen, or city selection when no city exists. createView also sizes the logo and background
 * strip and starts an endless 20-second animation on each. The inputs survive recreation through
 * the saved instance state.
 */
package com.bravirel.creditapply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.MainFragmentActivity;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.stat.UmengAnalytics;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.util.DisplayUtil;
import com.bravirel.creditapply.util.NetworkUtil;
import com.bravirel.creditapply.util.PhoneUtils;

public class LoginSeActivity extends BaseActivity {
    private EditText nameInput;
    private EditText phoneInput;
    private TextView cityButton;
    private TextView loginButton;
    private TextView skipButton;
    String nickName; // 通过界面输入的nickName
    /**
     * Set from the trimmed inputs by doLogin and onSaveInstanceState, null until either runs, and
     * read by saveAccount.
     */
    String phoneNum;

    private LinearLayout loginLayout;
    private ImageView slideImage;
    private ImageView logoImage;
    private Animation rotateAnim;
    private Animation slideAnim;
    private int screenWidth;
    private int screenHeight;

    Handler handler = new LoginHandler(this);

    /**
     * The checks run in this order: name, phone, city, network. Only the first failure is
     * reported.
     */
    private void doLogin() {
        nickName = nameInput.getText().toString().trim();
        phoneNum = phoneInput.getText().toString().trim();
        if (nickName == null || nickName.equals("")) {
            DisplayUtil.showToastById(R.string.name_empty);
        } else if (!(PhoneUtils.isMobileNumber(phoneNum) && phoneNum.length() == 11)) {
            DisplayUtil.showToastById(R.string.phone_invalid);
        } else if (AppState.currentCity == null) {
            // Request code 1 is the one onActivityResult handles. Login does not go on after the
            // pick; the user must tap login again.
            startActivityForResult(new Intent(this, SelectCityActivity.class), 1);
        } else if (NetworkUtil.isNetworkAvailable()) {
            showProgressDialog(R.string.loading);
            Thread userThread = new UserInfoThread(this);
            userThread.start();
        } else {
            DisplayUtil.showToastById(R.string.network_error);
        }
    }

    /**
     * Sets accountCachExit and stores the current phoneNum and nickName.
     */
    final void saveAccount() {
        SharedPrefs.put("accountCachExit", true);
        SharedPrefs.put("mobile", phoneNum);
        SharedPrefs.put("username", nickName);
    }

    @Override
    protected void createView(Bundle paramBundle) {
        loginLayout = (LinearLayout) findViewById(R.id.loginSeLy);
        nameInput = (EditText) findViewById(R.id.editText1);
        phoneInput = (EditText) findViewById(R.id.editText2);
        // These numeric ids are the same three values onClick switches on for city, login and
        // skip.
        cityButton = (TextView) findViewById(2131492981);
        loginButton = (TextView) findViewById(2131492982);
        skipButton = (TextView) findViewById(2131492983);

        cityButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);

        if (AppState.currentCity != null) {
            cityButton.setText(AppState.currentCity.getName());
        }
        loginLayout.setOnClickListener(this);
        logoImage = (ImageView) findViewById(R.id.logo);
        slideImage = (ImageView) findViewById(R.id.slideImage);
        screenWidth = FrameApp.instance.utils.getWidthPixels();
        screenHeight = FrameApp.instance.utils.getHeightPixels();
        ViewGroup.LayoutParams logoParams = logoImage.getLayoutParams();
        // The logo is made larger than the screen and pushed off the bottom-left by negative
        // margins. For a 720 px wide screen: width = 720 / 0.32 = 2250, left margin = -0.34 × 2250
        // = -765, bottom margin = -0.90 × 2250 = -2025.
        logoParams.width = (int) (screenWidth / 0.32f);
        logoParams.height = logoParams.width;
        ((ViewGroup.MarginLayoutParams) logoParams).leftMargin = (int) (-0.34f * logoParams.width);
        ((ViewGroup.MarginLayoutParams) logoParams).bottomMargin = (int) (-0.90f * logoParams.width);
        logoImage.setLayoutParams(logoParams);
        logoImage.requestLayout();
        // Swings between -9.2° and 9.2° around the logo's centre, 20 s each way at constant speed,
        // reversing forever.
        rotateAnim = new RotateAnimation(-9.2f, 9.2f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        rotateAnim.setDuration(20000);
        rotateAnim.setRepeatMode(Animation.REVERSE);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setInterpolator(new LinearInterpolator());
        logoImage.startAnimation(rotateAnim);

        ViewGroup.MarginLayoutParams imageParams = (ViewGroup.MarginLayoutParams) slideImage.getLayoutParams();
        // The strip is made wider than the screen and slides left by the excess and back. For 720
        // px: width = (int)(720 / 0.65) = 1107, offsetSize = 387, so it moves from x 0 to -387
        // over 20 s.
        imageParams.width = (int) (screenWidth / 0.65f);
        int offsetSize = imageParams.width - screenWidth;
        slideAnim = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, -offsetSize, TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0);
        slideAnim.setDuration(20000);
        slideAnim.setRepeatMode(Animation.REVERSE);
        slideAnim.setRepeatCount(Animation.INFINITE);
        slideAnim.setInterpolator(new LinearInterpolator());
        slideImage.startAnimation(slideAnim);
    }

    @Override
    protected void initObject() {
        // Sets the shared AppState.enabled flag when this screen's objects are set up.
        AppState.enabled = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK changes nothing.
        if (!(resultCode == RESULT_OK)) {
            return;
        }
        switch (requestCode) {
            case 1:
                // An OK result with no city set leaves the button text as it was.
                if (AppState.currentCity != null) {
                    cityButton.setText(AppState.currentCity.getName());
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View paramView) {
        // BaseActivity's onClick runs first for every click, including loginLayout's.
        super.onClick(paramView);
        switch (paramView.getId()) {
            case 2131492981:
                startActivityForResult(new Intent(this, SelectCityActivity.class), 1);
                break;
            case 2131492982:
                doLogin();
                break;
            case 2131492983:
                // Without a city, skip goes to city selection with skip=true, shows a toast and
                // closes; no account is saved on this path.
                if (AppState.currentCity == null) {
                    StatEventData.statTrack(StatEventData.Login_SkipN);
                    Intent cityIntent = new Intent(this, SelectCityActivity.class);
                    cityIntent.putExtra("skip", true);
                    startActivity(cityIntent);
                    DisplayUtil.showToast("请选择城市");
                    finish();
                } else {
                    // Saves whatever nickName and phoneNum were last read. These are unchecked, or
                    // null if neither doLogin nor onSaveInstanceState has run.
                    saveAccount();
                    startActivity(new Intent(this, MainFragmentActivity.class));
                    StatEventData.statTrack(StatEventData.Login_SkipY);
                    finish();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        UmengAnalytics.onPageEnd("Login");
        UmengAnalytics.onPause(this);
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restores the inputs before the superclass call.
            nameInput.setText(savedInstanceState.getString("nick_name"));
            phoneInput.setText(savedInstanceState.getString("phone_num"));
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        UmengAnalytics.onPageStart("Login");
        UmengAnalytics.onResume(this);
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Re-reads the inputs so the saved values match what is on screen; trimmed text is never
        // null, so both keys are always written.
        nickName = nameInput.getText().toString().trim();
        phoneNum = phoneInput.getText().toString().trim();
        if (nickName != null) {
            outState.putString("nick_name", nickName);
        }
        if (phoneNum != null) {
            outState.putString("phone_num", phoneNum);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void otherMethod() {
        // Records one "Login" stat event.
        StatEventData.statTrack("Login");
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.login_se);
    }

    @Override
    protected void viewAddListener() {
    }
}
