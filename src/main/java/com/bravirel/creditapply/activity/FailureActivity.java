/*
 * Shows the screen that follows a failed application. initObject reads the "result" JSON from the
 * start intent and takes the "msg" text, the "recommend_app" list and the "recommend_bank" list
 * from it, then builds an adapter for each list. createView reads those lists and adapters, so
 * initObject must run first. At most one recommendation block is shown, and banks take priority
 * over apps. Going back, pressing continue, or clicking the view whose id is handled in onClick's
 * first case each finish CreditCardDesActivity and QaskOne, QaskTwo and QaskThreeActivity, so
 * leaving this screen does not return into that flow.
 */
package com.bravirel.creditapply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.adapter.BankAdapter;
import com.bravirel.creditapply.adapter.RecomendAppAdapter;
import com.bravirel.creditapply.domain.Bank;
import com.bravirel.creditapply.domain.RecommendApp;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.UmengAnalytics;
import com.bravirel.creditapply.util.ActivityUtil;
import com.bravirel.creditapply.util.IntentUtil;
import com.bravirel.creditapply.util.JsonTools;
import com.bravirel.creditapply.util.ViewUtil;
import com.bravirel.creditapply.widgets.LineTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FailureActivity extends BaseActivity {
    /**
     * Null when the start intent has no "result" extra; initObject then parses no lists.
     */
    private String resultJson; // 返回的json数据
    private ScrollView scrollView; // 滚动部件
    private TextView titleView; // 标题
    private TextView messageView; // 失败消息显示
    private TextView continueButton; // 继续申请按钮

    private LinearLayout appLayout;
    private ListView appListView; // 推荐app展示列表
    List<RecommendApp> recommendApps; // 推荐app数组
    private RecomendAppAdapter appAdapter; // 推荐app的适配器

    // 推荐银行
    private LinearLayout bankLayout; // 推荐银行的布局
    private GridView bankGrid; // 推荐银行展示内容
    private BankAdapter bankAdapter; // 推荐银行适配器
    private List<Bank> banks; // 推荐银行数组

    // 信用卡-提交-失败-显示客服中心电话
    private LineTextView phoneText; // 客服中心的电话
    /**
     * Stays null when the JSON cannot be turned into a map or has no "msg" key.
     */
    private String message; // 返回的消息

    @Override
    protected void createView(Bundle paramBundle) {
        scrollView = (ScrollView) findViewById(R.id.failureScroll);
        appListView = (ListView) findViewById(R.id.recomandAppList);
        phoneText = (LineTextView) findViewById(R.id.lineTextView1);

        titleView = (TextView) findViewById(R.id.failureTitle);
        messageView = (TextView) findViewById(R.id.failureMessage);
        messageView.setText(message);
        continueButton = (TextView) findViewById(R.id.contiTextButton);
        appLayout = (LinearLayout) findViewById(R.id.bottomLayout);

        bankLayout = (LinearLayout) findViewById(R.id.bankGridLayout);//推荐银行
        bankGrid = (GridView) findViewById(R.id.failureGridView);

        continueButton.setOnClickListener(this);
        phoneText.setOnClickListener(this);

        /** 不显示两种，优先显示推荐银行，其次显示推荐app */
        if (!banks.isEmpty()) {
            appLayout.setVisibility(View.GONE);
            // Both the grid and the list are made non-focusable, get their height from ViewUtil
            // based on their children, and are followed by a reset of the scroll view to the top.
            bankGrid.setFocusable(false);
            bankGrid.setAdapter(bankAdapter);
            ViewUtil.setGridViewHeightBasedOnChildren(bankGrid, 4.0F);
            scrollView.scrollTo(0, 0);
        } else {
            bankLayout.setVisibility(View.GONE);
            if (recommendApps.isEmpty()) {
                appLayout.setVisibility(View.GONE);
            } else {
                appListView.setFocusable(false);
                appListView.setAdapter(appAdapter);
                ViewUtil.setListViewHeightBasedOnChildren(appListView);
                scrollView.scrollTo(0, 0);
            }
        }
    }

    @Override
    protected void initObject() {
        titleName = getResources().getString(R.string.apply_info);

        Intent startIntent = getIntent();
        if (startIntent != null) {
            resultJson = startIntent.getStringExtra("result");
            Map<String, String> retMap = JsonTools.toMap(resultJson);
            if (retMap != null && !retMap.isEmpty() && retMap.containsKey("msg")) {
                message = retMap.get("msg");
            }
        }
        recommendApps = new ArrayList<RecommendApp>();
        banks = new ArrayList<Bank>();
        // A null or empty result skips list parsing, so both lists stay empty and createView hides
        // both blocks.
        if (resultJson != null && !resultJson.equals("")) {
            List<RecommendApp> recomandApps = JsonTools.toListBean(resultJson, RecommendApp.class, "recommend_app");
            if (recomandApps != null && !recomandApps.isEmpty()) {
                for (RecommendApp recommendApp : recomandApps) {
                    // Each app's android field is itself JSON. An app is kept only if that JSON
                    // has a "url" key, and the URL is copied onto the app, so apps without one
                    // never reach the adapter.
                    Map<String, String> jsonMap = JsonTools.toMap(recommendApp.getAndroid());
                    if (jsonMap != null && jsonMap.containsKey("url")) {
                        recommendApp.setUrl(jsonMap.get("url"));
                        recommendApps.add(recommendApp);
                    }
                }
            }

            // Banks are taken as parsed, with no per-item filter, unlike apps.
            List<Bank> recomandBanks = JsonTools.toListBean(resultJson, Bank.class, "recommend_bank");
            if (recomandBanks != null && !recomandBanks.isEmpty()) {
                banks.addAll(recomandBanks);
            }
        }

        // Each adapter wraps the list object filled above.
        appAdapter = new RecomendAppAdapter(this, recommendApps);
        bankAdapter = new BankAdapter(this, banks);
        bankAdapter.setTextGray(true);
    }

    @Override
    public void onBackPressed() {
        // Back closes the four flow activities before the default handling finishes this one.
        ActivityUtil.finishActivities(CreditCardDesActivity.class);
        ActivityUtil.finishActivities(QaskOneActivity.class);
        ActivityUtil.finishActivities(QaskTwoActivity.class);
        ActivityUtil.finishActivities(QaskThreeActivity.class);

        super.onBackPressed();
    }

    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            // Runs the same cleanup as back, then closes without opening anything.
            case 2131492879: {
                ActivityUtil.finishActivities(CreditCardDesActivity.class);
                ActivityUtil.finishActivities(QaskOneActivity.class);
                ActivityUtil.finishActivities(QaskTwoActivity.class);
                ActivityUtil.finishActivities(QaskThreeActivity.class);
                finish();
                break;
            }
            case R.id.contiTextButton: {
                StatEventData.statTrack(StatEventData.Apply_fail_continue);
                // Continue opens SelectCreditActivity with bank_id "0" and the all-banks name. Any
                // existing SelectCreditActivity is finished first, so the new one is the only
                // instance.
                Intent intent = new Intent(this, SelectCreditActivity.class);
                intent.putExtra("bank_id", "0");
                intent.putExtra("bank_name", "全部银行");  //全部银行
                ActivityUtil.finishActivities(CreditCardDesActivity.class);
                ActivityUtil.finishActivities(QaskOneActivity.class);
                ActivityUtil.finishActivities(QaskTwoActivity.class);
                ActivityUtil.finishActivities(QaskThreeActivity.class);
                ActivityUtil.finishActivities(SelectCreditActivity.class);
                startActivity(intent);
                finish();
                break;
            }
            // 信用卡-提交-失败-打开电话拨打界面
            case R.id.lineTextView1: {
                // Dials whatever text the phone view shows, trimmed.
                IntentUtil.dial(this, phoneText.getText().toString().trim());
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        // The "Apply_fail" analytics page ends here and is started again in onResume.
        UmengAnalytics.onPageEnd("Apply_fail");
        UmengAnalytics.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        UmengAnalytics.onPageStart("Apply_fail");
        UmengAnalytics.onResume(this);
        super.onResume();
    }

    @Override
    protected void otherMethod() {
        // Records one "Apply_fail" stat event.
        StatEventData.statTrack("Apply_fail");
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.failure_layout);
    }

    @Override
    protected void viewAddListener() {
        // The bank grid gets its own item listener; the ll_back view routes to this activity's
        // onClick.
        bankGrid.setOnItemClickListener(new FailureBankClickListener(this));
        findViewById(R.id.ll_back).setOnClickListener(this);
    }
}
