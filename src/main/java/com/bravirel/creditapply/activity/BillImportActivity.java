/*
 * Shows the progress of a mail bill import carried out by ImportBillService and lets the user
 * cancel it or answer a verification-code prompt. Commands go to the service as startService
 * intents with the actions import_email, cancel_import and send_verify_code. onResume binds to the
 * service through a BillImportServiceConnection built with this activity whenever no service
 * reference is held. BillImportCallback serves as the listener that onDestroy removes from the
 * service, and BillImportHandler holds the page only through a WeakReference. updateProgress maps
 * a percentage onto three staged spinning icons, and showImportResult opens the code dialog whose
 * submit button starts disabled.
 */
package com.bravirel.creditapply.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.service.ImportBillService;
import com.bravirel.creditapply.service.ImportListener;
import com.bravirel.creditapply.stat.UmengAnalytics;
import com.bravirel.creditapply.util.DisplayUtil;
import com.bravirel.creditapply.util.StringUtil;
import com.bravirel.creditapply.widgets.ArcProgress;

import java.lang.ref.WeakReference;

/**
 * 运行界面 显示账单导入进度
 */
public class BillImportActivity extends BaseActivity implements OnClickListener {
    private Button cancelButton;
    private TextView emailText;
    private ImageView stageOneIcon;
    private ImageView stageTwoIcon;
    private ImageView stageThreeIcon;
    private TextView statusText;
    ProgressBar progressBar;
    ArcProgress arcProgress;
    FrameLayout frameLayout;

    // 邮箱
    String email;
    // 邮箱密码
    String password;
    // 为true时提交验证码，否则带独立密码重新导入邮箱
    boolean verifyCodeMode;
    /**
     * While null, each onResume binds again; onDestroy removes importListener from it and nulls
     * it.
     */
    ImportBillService billService;
    /**
     * Result of bindService; unbinding happens only when true, since unbinding a connection that
     * was never bound throws.
     */
    private boolean serviceBound;
    /**
     * Gets only a weak reference, so pending messages do not keep a finished page in memory.
     */
    private BillImportHandler handler;
    /**
     * The same instance is removed in onDestroy, so it must not be replaced while bound.
     */
    ImportListener importListener = new BillImportCallback(this);
    // 打开本界面的页面，导入完成后据此返回
    String fromPage;
    /**
     * Separate from the shared progress dialog; the isShowing check keeps at most one of these on
     * screen.
     */
    private Dialog verifyDialog;
    /**
     * Rebuilt each time the code dialog is built; null until the first one.
     */
    EditText codeInput;
    private Button submitButton;
    int progress;
    String fromActivity;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_bill_import);
    }

    @Override
    protected void initObject() {
        // Set here because BaseActivity's initTitle runs right after initObject and shows it.
        titleName = getString(R.string.namaer_title_email_title);
        Intent intent = getIntent();
        if (intent != null) {
            String emailFromIntent = intent.getStringExtra("email");
            // A missing or empty extra leaves email null, which shows as empty text and is passed
            // on as-is.
            if (!StringUtil.isEmpty(emailFromIntent)) {
                email = emailFromIntent;
            }
            // Read from the transActivity extra.
            fromPage = intent.getStringExtra("transActivity");
        }
        WeakReference<BillImportActivity> reference = new WeakReference<BillImportActivity>(
                this);
        handler = new BillImportHandler(reference);
    }

    @Override
    protected void viewAddListener() {
    }

    @Override
    protected void createView(Bundle savedInstanceState) {

        // 取消按钮初始化
        cancelButton = (Button) findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);
        arcProgress = (ArcProgress) findViewById(R.id.loader_icon);
        arcProgress.setProgress(0);



        // Ring sized from a 640-pixel-wide design at 410/640 of the screen width: 720 px gives
        // 720*410/640 = 461 px. Multiplying before dividing keeps truncation small; height equals
        // width, so it is square.
        int dialogWidth = DisplayUtil.getInstance().getWidthPixels() * 410/640;
        int dialogHeight = dialogWidth * 410/410;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dialogWidth, dialogHeight);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        arcProgress.setLayoutParams(params);

        frameLayout = (FrameLayout) findViewById(R.id.imageContainer);
        RelativeLayout.LayoutParams frameParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Bottom margin is 80/691 of the ring width: 461 px gives (int)(461*80f/691) = 53 px,
        // measured up from the ring's bottom edge, to which the container is aligned.
        int marginBottom = (int) (dialogWidth * 80f/691);
        frameParam.bottomMargin = marginBottom;
        frameParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        frameParam.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.loader_icon);
        frameLayout.setLayoutParams(frameParam);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar_running);
        progressBar.setProgress(0);

        // Bar is 580/640 of the screen width and 34/580 of that tall: 720 px gives 652 by 38.
        int progressWidth = DisplayUtil.getInstance().getWidthPixels() * 580/640;
        int progressHeight = progressWidth * 34/580;
        LinearLayout.LayoutParams progressParams=new LinearLayout.LayoutParams(progressWidth,progressHeight);
        progressBar.setLayoutParams(progressParams);

        // 进度阶段图片初始化
        stageOneIcon = (ImageView) findViewById(R.id.stageone_icon);
        stageTwoIcon = (ImageView) findViewById(R.id.stagetwo_icon);
        stageThreeIcon = (ImageView) findViewById(R.id.stagethree_icon);

        // 邮箱账号文本 初始化
        emailText = (TextView) findViewById(R.id.email_text);
        emailText.setText(email);

        statusText = (TextView) findViewById(R.id.running_status_text);

        // Taken from the fromwhere extra, separate from fromPage.
        fromActivity = getIntent().getStringExtra("fromwhere");
    }

    @Override
    protected void otherMethod() {
        // Records the start of an import for analytics.
        StatEventData.statTrack("Import");//启动导入邮箱
    }

    /**
     * 重写 返回键
     */
    @Override
    public void onBackPressed() {
        System.out.println("onBackPressed");
        // cancelImport already finishes the page; the super call then runs the default back
        // handling as well.
        cancelImport();
        BillImportActivity.super.onBackPressed();
    }
    /**
     * 带独立密码重新导入邮箱
     */
    private void importEmail(String verifyCode) {
        // Restarts the import with the typed code sent as the duli_password extra, alongside the
        // stored email and password.
        Intent intent = new Intent();
        intent.setClass(this, ImportBillService.class);
        intent.setAction("import_email");
        intent.putExtra("email", email);
        intent.putExtra("password", password);
        intent.putExtra("duli_password", verifyCode);
        startService(intent);

    }

    /**
     * @param message inputMode为true时显示的验证码图片地址
     */
    final void showImportResult(boolean inputMode, String message) {
        // message is treated as an image URL only when inputMode is true; otherwise it is ignored
        // and a fixed tip is shown.
        if (verifyDialog == null || !verifyDialog.isShowing()) {
            verifyDialog = new Dialog(BillImportActivity.this, R.style.login_dialog);
            View view = LayoutInflater.from(this).inflate(
                    R.layout.dialog_duli_layout, null);
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            verifyDialog.addContentView(view, layoutParams);

            TextView messageTxt = (TextView) view.findViewById(R.id.duli_msg_txt);
            ImageView imgView = (ImageView) view.findViewById(R.id.duli_img);

            if (inputMode) {
                messageTxt.setText(R.string.tip_duli_code_band);
                imgView.setVisibility(View.VISIBLE);
                setCachedImage(imgView, message);
            } else {
                messageTxt.setText(R.string.tip_duli_code_91);
                imgView.setVisibility(View.GONE);
            }
            codeInput = (EditText) view.findViewById(R.id.duli_code_input);
            // The watcher is built with this activity.
            codeInput.addTextChangedListener(new BillImportTextWatcher(BillImportActivity.this));

            Button duliCancelBtn = (Button) view.findViewById(R.id.duli_cancel_btn);
            submitButton = (Button) view.findViewById(R.id.duli_confirm_btn);
            // Submit starts disabled, so the button cannot be pressed until setSubmitEnabled(true)
            // is called.
            setSubmitEnabled(false);
            submitButton.setOnClickListener(this);
            // Both buttons land in this class's onClick, which tells them apart by id.
            duliCancelBtn.setOnClickListener(this);
            verifyDialog.getWindow().setWindowAnimations(R.style.myAnimStyle);
            verifyDialog.show();
        }
    }

    public void dismissVerifyDialog() {
        if (verifyDialog != null && verifyDialog.isShowing()) {
            verifyDialog.dismiss();
        }
    }

    /**
     * Swaps the background along with the enabled state; submitButton exists only after
     * showImportResult has built the dialog.
     */
    void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            submitButton.setBackgroundResource(R.drawable.btn_common_shape);
        } else {
            submitButton.setBackgroundResource(R.color.no_enabled_blue);
        }
        submitButton.setEnabled(enabled);
    }

    /**
     * 取消邮件导入
     */
    private void cancelImport() {
        // Stopping is sent as a start command to the service; the page then closes without
        // waiting.
        Intent intent = new Intent();
        intent.setClass(this, ImportBillService.class);
        intent.setAction("cancel_import");
        startService(intent);
        finish();
    }

    /**
     * Sends the typed code under the verify_code extra.
     */
    private void sendVerifyCode(String verifyCode) {
        Intent intent = new Intent();
        intent.setClass(this, ImportBillService.class);
        intent.setAction("send_verify_code");
        intent.putExtra("verify_code", verifyCode);
        startService(intent);
    }

    /**
     * 按导入进度依次显示各阶段的动画图标
     */
    public void updateProgress(int progress) {
        // Stages by percent: 6-29 shows icon one, 30-59 icon two, 60-99 icon three; below 6 or at
        // 100 and above nothing changes. The isShown checks stop an icon's animation from
        // restarting on every update. For example, 35 hides icon one, sets the account text and
        // starts icon two.
        if (progress >= 6 && progress < 30) {
            if (!stageOneIcon.isShown()) {
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.rotate_center_forever);
                stageOneIcon.startAnimation(animation);
                stageOneIcon.setVisibility(View.VISIBLE);
            }
        }
        if (progress >= 30 && progress < 60) {
            if (!stageTwoIcon.isShown()) {
                stageOneIcon.setVisibility(View.GONE);
                statusText.setText(R.string.account_title);
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.rotate_center_forever);
                stageTwoIcon.startAnimation(animation);
                stageTwoIcon.setVisibility(View.VISIBLE);
            }
        }
        if (progress >= 60 && progress < 100) {
            if (!stageThreeIcon.isShown()) {
                stageTwoIcon.setVisibility(View.GONE);
                statusText.setText(R.string.detail_title);
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.rotate_center_forever);
                stageThreeIcon.startAnimation(animation);
                stageThreeIcon.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        UmengAnalytics.onPageEnd("Import");
        UmengAnalytics.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binds only while no service reference is held, so a resume after a connection does not
        // bind twice.
        if (billService == null) {
            Intent serviceIntent = new Intent(this, ImportBillService.class);
            serviceBound = bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        UmengAnalytics.onPageStart("Import");
        UmengAnalytics.onResume(this);
    }
    private ServiceConnection serviceConnection = new BillImportServiceConnection(this);

    @Override
    public void onClick(View v) {
        // Keeps BaseActivity's back-area handling before the id switch.
        super.onClick(v);
        switch (v.getId()) {
            // 点击取消按钮  关闭本界面
            case R.id.cancel_button:
                    cancelImport();
                break;
            // 点击验证码对话框的 取消按钮  验证码对话框消失
            case R.id.duli_cancel_btn:
                hiddenKey();
                dismissVerifyDialog();
                break;

            case R.id.cancel_linear:
                // Records a cancel event before stopping the import.
                StatEventData.statTrack("Import_Cancel");
                cancelImport();
                break;

            // 点击提交按钮  发送验证码
            case R.id.duli_confirm_btn:
                if (codeInput != null) {
                    String code = codeInput.getText().toString();
                    // An empty code is ignored and the dialog stays open.
                    if (!StringUtil.isEmpty(code)) {
                        StatEventData.statTrack("Import_Error_Picture_c");
                        // The same dialog serves two flows: sending a verification code, or
                        // restarting the import with the code.
                        if (verifyCodeMode) {
                            sendVerifyCode(code);
                        } else {
                            importEmail(code);
                        }
                        hiddenKey();
                        dismissVerifyDialog();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        System.out.println("xiaohuile");
        // BaseActivity's teardown runs first; the service is detached afterwards.
        super.onDestroy();
        // Listener removal happens only if the service was connected; unbinding happens whenever a
        // bind was made.
        if (billService != null) {
            // Listener removal happens only if the service reference was set; unbinding happens
            // whenever a bind succeeded.
            billService.removeListener(importListener);
            billService = null;
        }
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }
}
