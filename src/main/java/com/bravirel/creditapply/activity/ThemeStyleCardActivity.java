/*
 * Shows credit cards for one use category as a tabbed pager, with the title from the use_title
 * extra and a bank filter popup in the title bar. Properties from the "property" extra feed the
 * pager adapter, and the tab strip shows only for two or more. initObject starts a background
 * task, and a handler holding a weak reference to this activity receives its result. selectedBank
 * is static and reset to null in each createView, so every instance shares it.
 */
package com.bravirel.creditapply.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.Properties;
import com.bravirel.creditapply.fragment.CreditCardListFragment;
import com.bravirel.creditapply.util.DisplayUtil;
import com.bravirel.creditapply.util.NetworkUtil;
import com.bravirel.creditapply.widgets.BankListPopup;
import com.viewpagerindicator.TabPageIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * @ClassName: ThemeStyleCardActivity.java
 * @Description: 适配
 */
public class ThemeStyleCardActivity extends BaseFragementActivity {


    ViewPager viewPager;
    TabPageIndicator tabIndicator;

    TextView bankButton;
    BankListPopup bankPopup;

    /**
     * 标题
     */
    private TextView titleView;

    /**
     * 使用Id
     */
    String useId;

    /**
     * 使用卡型列表
     */
    ArrayList<Properties> properties = null;

    FragmentStatePagerAdapter pagerAdapter;

    ArrayList<CreditCardListFragment> fragments;

    private String lastId = "0";

    int pageIndex = 1;

    int pageSize = 20;

    /**
     * Through the weak reference, a pending handler message does not keep a finished activity in
     * memory.
     */
    Handler handler = new ThemeStyleHandler(new WeakReference<ThemeStyleCardActivity>(this));

    @Override
    protected void createView() {
        setContentView(R.layout.themestyle_layout);

        bankButton = (TextView) findViewById(R.id.title_right);
        bankButton.setVisibility(View.VISIBLE);
        bankButton.setText("银行");
        bankButton.setOnClickListener(this);

        LinearLayout back = (LinearLayout) findViewById(R.id.title_left);
        back.setOnClickListener(this);

        // 标题
        Intent intent = getIntent();
        String title = intent.getStringExtra("use_title");
        titleView = (TextView) findViewById(R.id.title_middle);
        titleView.setText(title);

        selectedBank = null;

        // Clearing the existing list keeps the same object if createView runs again.
        if (null == properties) {
            properties = new ArrayList<Properties>();
        } else {
            properties.clear();
        }
        Object obj = getIntent().getSerializableExtra("property");
        if (null != obj) {
            properties.addAll((ArrayList<Properties>) obj);
        }

        // adpater
        pagerAdapter = new ThemeStylePagerAdapter(this,getSupportFragmentManager());

        viewPager = (ViewPager) findViewById(R.id.themstyle_viewpager);
        viewPager.setAdapter(pagerAdapter);

        tabIndicator = (TabPageIndicator) findViewById(R.id.themstyle_viewpagerindicator);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(new ThemeStylePageChangeListener(this));

        // With zero or one property there is nothing to switch between, so the tab strip is
        // hidden.
        if (properties.size() < 2) {
            tabIndicator.setVisibility(View.GONE);
        } else {
            tabIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initObject() {
        useId = getIntent().getStringExtra("use_id");
        loadProperties();
    }

    @Override
    protected void viewAddListener() {
    }

    @Override
    protected void otherMethod() {
    }

    @Override
    protected void initTitle() {
    }

    public static String selectedBank;

    public void loadProperties() {
        // Without a network no task starts and only a toast appears. Otherwise the task runs on
        // its own thread just below normal priority.
        if (NetworkUtil.isNetworkAvailable()) {
            showProgressDialog(R.string.operating);
            Thread thread = new Thread(new UseCardListTask(this));
            thread.setPriority(Thread.NORM_PRIORITY - 1);
            thread.start();
        } else {
            DisplayUtil.showToastById(R.string.network_not_avaliable);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                // bankPopup stays null until bank data arrives, so the button shows a toast until
                // then and toggles the popup afterwards.
                if (null != bankPopup) {
                    if (bankPopup.isShowing()) {
                        bankPopup.dismiss();
                    } else {
                        bankPopup.showAnchored(bankButton);
                    }
                } else {
                    DisplayUtil.showToast("银行数据未获取");
                }
                break;
            default:
                break;
        }
        // super.onClick runs for every click, after the local handling.
        super.onClick(v);
    }

}
