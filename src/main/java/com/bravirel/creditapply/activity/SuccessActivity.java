/*
 * Shows the card-application success screen from the result JSON in the launching intent. It saves
 * the application id and card details to shared preferences and lists recommended apps that carry
 * an Android url. An email bill import form enables its button only when both email and password
 * are non-empty, then hands the credentials to a background service and opens the bill import
 * screen. createView reads recommendApps and recommendAdapter, which only initObject assigns, so
 * initObject must run first. Title-bar, back and bank-selection actions close earlier screens of
 * the apply flow before leaving.
 */
package com.bravirel.creditapply.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.bravirel.creditapply.FrameApp;
import com.bravirel.creditapply.R;
import com.bravirel.creditapply.adapter.InputEmailAdapater;
import com.bravirel.creditapply.adapter.RecomendAppAdapter;
import com.bravirel.creditapply.domain.ApplyParam;
import com.bravirel.creditapply.domain.RecommendApp;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.service.ImportBillService;
import com.bravirel.creditapply.stat.StatEvent;
import com.bravirel.creditapply.stat.UmengAnalytics;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.util.ActivityUtil;
import com.bravirel.creditapply.util.IntentUtil;
import com.bravirel.creditapply.util.JsonTools;
import com.bravirel.creditapply.widgets.LineTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * @Description: 申请成功
 */
public class SuccessActivity extends BaseActivity {

    /**
     * Holds only apps whose android field parses to a map with a url key. It is filled in
     * initObject and is the same list the adapter displays.
     */
    List<RecommendApp> recommendApps;
    private ScrollView scrollView;
    private TextView selectBankText;
    private ListView recommendList;
    private RecomendAppAdapter recommendAdapter;
    private LineTextView shareView;
    private TextView importButton;
    private LinearLayout recommendLayout;
    /**
     * Raw JSON from the "result" extra. A null or empty value skips both the id saving and the
     * recommendations.
     */
    private String resultJson;
    private InputEmailAdapater emailAdapter;
    AutoCompleteTextView emailInput;
    /**
     * Replaces emailInput when the device SDK level is 10 or lower. Both fields keep the watcher,
     * but only the visible one's text is read.
     */
    EditText plainEmailInput;
    EditText passwordInput;
    private ImageView tipImage;
    private TextView tipText;
    /**
     * Set by the "duigong" extra. It switches the title, hides the email tip, keeps earlier
     * screens open on title-left and tracks the page as "o2o_import".
     */
    private boolean fromDuigong;
    /**
     * When set, leaving by back or title-left reopens QaskFragmentActivity before this screen
     * closes.
     */
    private boolean fromLanrecome;
    /***
     * 监听输入框改变，没有合逻辑输入时按钮不可点击，否则按钮可点击
     */
    private TextWatcher textWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            // Re-reads every field on each change instead of using s, because one watcher serves
            // all three inputs. A missing field counts as empty.
            String inputEmail = null != emailInput ? emailInput.getText()
                    .toString().trim() : "";
            String password = null != passwordInput ? passwordInput.getText()
                    .toString().trim() : "";
            // On SDK 10 or lower the plain field's text replaces the autocomplete value, matching
            // the field createView makes visible.
            if (FrameApp.userInfo.getMobileSdkInt() <= 10) {
                inputEmail = plainEmailInput.getText().toString().trim();
            }
            // 是否可以提交信息
            boolean canSubmit = null != inputEmail && null != password
                    && !"".equals(inputEmail) && !"".equals(password);
            setSubmitEnabled(canSubmit);
        }

        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void setLayout() {
        setContentView(R.layout.apply_success);
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        scrollView = (ScrollView) findViewById(R.id.apyl_success_scrollview);
        recommendList = (ListView) findViewById(R.id.applycard_recomendapps_list);
        shareView = (LineTextView) findViewById(R.id.apply_credit_success_sharetext);
        selectBankText = (TextView) findViewById(2131492968);
        importButton = (TextView) findViewById(R.id.share_submit);
        recommendLayout = (LinearLayout) findViewById(R.id.applycard_sus_applyrecommendlayout);

        selectBankText.setOnClickListener(this);
        findViewById(R.id.title_left).setOnClickListener(this);
        shareView.setOnClickListener(this);
        importButton.setOnClickListener(this);

        // recommendApps is never null here, since initObject always assigns it. An empty list
        // hides the whole recommendation section.
        if (recommendApps.isEmpty()) {
            recommendLayout.setVisibility(View.GONE);
        }
        recommendList.setAdapter(recommendAdapter);
        emailInput = (AutoCompleteTextView) findViewById(R.id.share_imp_email_autoTxt);
        plainEmailInput = (EditText) findViewById(R.id.share_imp_email_PlainTxt);
        passwordInput = (EditText) findViewById(R.id.share_imp_password);
        passwordInput.setOnClickListener(this);

        // 一进页面，导入按钮默认不可点击
        setSubmitEnabled(false);

        // 适配低版本手机
        if (FrameApp.userInfo.getMobileSdkInt() <= 10) {
            emailInput.setVisibility(View.GONE);
            plainEmailInput.setVisibility(View.VISIBLE);
        }

        emailInput.addTextChangedListener(textWatcher);
        plainEmailInput.addTextChangedListener(textWatcher);
        passwordInput.addTextChangedListener(textWatcher);

        passwordInput.setOnEditorActionListener(new OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Accepts either a hardware Enter key-down or the keyboard's Done action, and
                // applies the watcher's non-empty check before importing. Returning false leaves
                // the event to the default editor handling.
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    String inputEmail = emailInput.getText().toString().trim();
                    String password = passwordInput.getText().toString().trim();
                    if (FrameApp.userInfo.getMobileSdkInt() <= 10) {
                        inputEmail = plainEmailInput.getText().toString()
                                .trim();
                    }
                    boolean canSubmit = null != inputEmail
                            && null != password && !"".equals(inputEmail)
                            && !"".equals(password);
                    if (canSubmit) {
                        startEmailImport();
                    }
                }
                return false;
            }
        });

        emailAdapter = new InputEmailAdapater(this);
        emailInput.setAdapter(emailAdapter);

        emailInput.setDropDownAnchor(R.id.share_imp_email_autoTxt);
        emailInput.setDropDownHorizontalOffset(0);
        // The dropdown is the screen width less twice dpToPx(15.0F). For example, 1080 pixels wide
        // with dpToPx returning 45 gives 1080 - 90 = 990.
        emailInput.setDropDownWidth(FrameApp.instance.utils.getWidthPixels()
                - FrameApp.instance.utils.dpToPx(15.0F) * 2);

        tipImage = (ImageView) findViewById(R.id.share_fill_emailtip_icon);
        tipText = (TextView) findViewById(R.id.share_imp_textx);
        if (fromDuigong) { // 对公成功
            tipImage.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void otherMethod() {
        StatEventData.statTrack("Apply_success");
    }

    @Override
    protected void initObject() {
        titleName = getResources().getString(R.string.title_name_apply_success);
        Intent data = getIntent();
        if (data != null) {
            resultJson = data.getStringExtra("result");
            // 是否来自对公
            fromDuigong = data.getBooleanExtra("duigong", false);
            fromLanrecome = data.getBooleanExtra("lanrecome", false);
        }

        if (fromDuigong) {
            titleName = getResources().getString(R.string.title_name_duigong_success);
        }

        recommendApps = new ArrayList<RecommendApp>();

        if (null != resultJson && !resultJson.equals("")) {
            ApplyParam params = JsonTools.toSingleBean(resultJson,
                    ApplyParam.class, "result");
            if (params != null) {

                // The buffers are copied out, cleared, then rebuilt with the new id in front, so
                // each success prepends one comma-terminated entry. For example, "7,3," becomes
                // "9,7,3," for id 9, and the same happens to the id_key buffer.
                String log = AppState.logBuffer.toString();
                String error = AppState.errorBuffer.toString();
                AppState.logBuffer.delete(0, AppState.logBuffer.length());
                AppState.errorBuffer.delete(0, AppState.errorBuffer.length());

                AppState.logBuffer.append(params.getId()).append(",")
                        .append(log);
                AppState.errorBuffer.append(params.getId_key()).append(",")
                        .append(error);
                // 保存申请成功的ID
                SharedPrefs.setString("applyid", AppState.logBuffer.toString());
                SharedPrefs.setString("applyidkey",
                        AppState.errorBuffer.toString());
                // 保存申请ID和申请的卡片对应关系
                SharedPrefs.setString(params.getId() + "img", AppState.currentCard.getCard_image());
                // The keys are the application id plus a suffix, such as "9img", "9name" and
                // "9time", so each id keeps its own card details. AppState.currentCard must be
                // non-null here.
                SharedPrefs.setString(params.getId() + "name",AppState.currentCard.getCard_name());
                @SuppressLint("SimpleDateFormat") SimpleDateFormat  formatter =  new  SimpleDateFormat("yyyy-MM-dd");
                // Stores today's device date as yyyy-MM-dd text.
                SharedPrefs.setString(params.getId() + "time", formatter.format(new Date()));

            }

            // Recommendations come from the same JSON even when the result bean failed to parse.
            List<RecommendApp> serverRecommendApps = JsonTools.toListBean(
                    resultJson, RecommendApp.class, "recommend_app");
            if (null != serverRecommendApps && !serverRecommendApps.isEmpty()) {
                Map<String, String> androidUrl;
                for (RecommendApp app : serverRecommendApps) {
                    androidUrl = JsonTools.toMap(app.getAndroid());
                    // Apps whose android field yields no url are dropped. Each app kept has its
                    // url copied onto it before display.
                    if (null != androidUrl && androidUrl.containsKey("url")) {
                        app.setUrl(androidUrl.get("url"));
                        recommendApps.add(app);
                    }
                }
            }

        }

        // The adapter is built even for an empty list, so createView can always bind it.
        recommendAdapter = new RecomendAppAdapter(this, recommendApps);
        recommendAdapter.setApplySuccess(true);
    }

    @Override
    public void onBackPressed() {
        // Back closes the question screens whatever the fromDuigong value, unlike title-left.
        // super then closes this screen.
        ActivityUtil.finishActivities(QaskOneActivity.class);
        ActivityUtil.finishActivities(QaskTwoActivity.class);
        ActivityUtil.finishActivities(QaskThreeActivity.class);
        if (fromLanrecome) {
            startActivity(new Intent(this, QaskFragmentActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.title_left:
            // In the duigong flow only this screen closes. Otherwise the card detail and question
            // screens close too.
            if (!fromDuigong) {
                ActivityUtil.finishActivities(CreditCardDesActivity.class);
                ActivityUtil.finishActivities(QaskOneActivity.class);
                ActivityUtil.finishActivities(QaskTwoActivity.class);
                ActivityUtil.finishActivities(QaskThreeActivity.class);
                if (fromLanrecome) {
                    startActivity(new Intent(this, QaskFragmentActivity.class));
                }
            }
            finish();
            break;
        case R.id.apply_credit_success_sharetext:
            IntentUtil.shareText(this, shareView.getText().toString().trim());
            break;
        // Closes the whole apply flow, card selection included, but does not finish this screen,
        // unlike startEmailImport.
        case R.id.share_submit:
            ActivityUtil.finishActivities(CreditCardDesActivity.class);
            ActivityUtil.finishActivities(QaskOneActivity.class);
            ActivityUtil.finishActivities(QaskTwoActivity.class);
            ActivityUtil.finishActivities(QaskThreeActivity.class);
            ActivityUtil.finishActivities(SelectCreditActivity.class);
            startImport();
            break;
        // Reopens card selection with bank_id "0" and the all-banks label, after closing the
        // earlier flow screens, then finishes this one.
        case 2131492968:
            Intent intent = new Intent(SuccessActivity.this,
                    SelectCreditActivity.class);
            intent.putExtra("bank_id", "0");
            intent.putExtra("bank_name", "全部银行");
            ActivityUtil.finishActivities(CreditCardDesActivity.class);
            ActivityUtil.finishActivities(QaskOneActivity.class);
            ActivityUtil.finishActivities(QaskTwoActivity.class);
            ActivityUtil.finishActivities(QaskThreeActivity.class);
            ActivityUtil.finishActivities(SelectCreditActivity.class);
            startActivity(intent);
            finish();
            break;
        default:
            break;
        }
    }

    /***
     * 开始导入邮箱账单，并关闭当前页面
     */
    final void startEmailImport() {
        // Sends the trimmed email and password to ImportBillService under action import_email,
        // opens the bill import screen with the same email, tracks the email and finishes.
        // startImport does the same steps without the finish.
        Intent startImportIntent = new Intent();
        startImportIntent.setClass(this, ImportBillService.class);
        startImportIntent.setAction("import_email");

        String email = emailInput.getText().toString().trim();
        if (FrameApp.userInfo.getMobileSdkInt() <=10){
            email = plainEmailInput.getText().toString().trim();
        }

        startImportIntent.putExtra("email", email);
        startImportIntent.putExtra("password", passwordInput.getText()
                .toString().trim());
        startService(startImportIntent);

        openBillImport(email);
        StatEvent stat = new StatEvent("mail_authorize_date");
        stat.putString("email", email);
        StatEventData.statTrack(stat);
        finish();
    }

    /***
     *
     * @param email 邮箱地址
     */
    private void openBillImport(String email) {
        Intent billIntent = new Intent();
        billIntent.setClass(this, BillImportActivity.class);
        billIntent.putExtra("email", email);
        billIntent.putExtra("transActivity", "SuccessActivity");
        startActivity(billIntent);
    }

    /**
     * 设置导入按钮是否可用
     *
     * @param enabled true为可用，false为不可用
     */
    void setSubmitEnabled(boolean enabled) {
        // Swaps the background drawable together with the enabled flag, so the button's look
        // always matches whether it can be clicked.
        if (enabled) {
            importButton.setBackgroundResource(R.drawable.red_btn_selector);
        } else {
            importButton.setBackgroundResource(2131034149);
        }
        importButton.setEnabled(enabled);
    }

    /**
     * 开始邮箱账单的导入
     */
    private void startImport() {
        Intent startImportIntent = new Intent();
        startImportIntent.setClass(this, ImportBillService.class);
        startImportIntent.setAction("import_email");

        String email = emailInput.getText().toString().trim();
        if (FrameApp.userInfo.getMobileSdkInt() <=10){
            email = plainEmailInput.getText().toString().trim();
        }

        startImportIntent.putExtra("email", email);
        startImportIntent.putExtra("password", passwordInput.getText()
                .toString().trim());
        startService(startImportIntent);

        openBillImport(email);
        StatEvent stat = new StatEvent("mail_authorize_date");
        stat.putString("email", email);
        StatEventData.statTrack(stat);
    }

    @Override
    protected void viewAddListener() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shared apply records are dropped whenever this screen leaves the foreground,
        // including when another screen opens on top.
        AppState.applyRecords = null;
        // The page name follows fromDuigong, so each start in onResume pairs with an end under the
        // same name here.
        if (fromDuigong) {
            UmengAnalytics.onPageEnd("o2o_import");
            UmengAnalytics.onPause(this);
        } else {
            UmengAnalytics.onPageEnd("Apply_success");
            UmengAnalytics.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        if (fromDuigong) {
            UmengAnalytics.onPageStart("o2o_import");
            UmengAnalytics.onResume(this);
        } else {
            UmengAnalytics.onPageStart("Apply_success");
            UmengAnalytics.onResume(this);
        }
        super.onResume();
    }

}
