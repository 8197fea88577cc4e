/*
 * Lists finance products. otherMethod records a stat event and calls loadProducts, which needs a
 * network and then shows a progress dialog and runs LicaiLoadRunnable on a new thread.
 * LicaiHandler holds this activity only through a WeakReference. createView and viewAddListener
 * wire the list, empty layout and refresh button, and openWebPage opens a URL with a title in
 * WebViewActivity.
 */
package com.bravirel.creditapply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.stat.UmengAnalytics;
import com.bravirel.creditapply.util.DisplayUtil;
import com.bravirel.creditapply.util.NetworkUtil;

import java.lang.ref.WeakReference;

public class LicaiActivity extends BaseActivity {
    Handler handler = new LicaiHandler(new WeakReference<LicaiActivity>(this));
    private TextView titleText;
    ListView productList;
    LinearLayout emptyLayout;
    private Button refreshButton;

    final void openWebPage(String url, String title) {
        Intent intent = new Intent();
        intent.setClass(this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * Calling this again starts another thread and dialog; nothing here stops an earlier load.
     */
    public void loadProducts() {
        if (NetworkUtil.isNetworkAvailable()) {
            showProgressDialog(R.string.loading);
            Runnable loadRunnable = new LicaiLoadRunnable(this);
            Thread t = new Thread(loadRunnable);
            // NORM_PRIORITY - 1 gives priority 4, one step below the default of 5.
            t.setPriority(Thread.NORM_PRIORITY - 1);
            t.start();
        } else {
            // Without a network only a toast appears: no dialog, no thread, and the list keeps its
            // current contents.
            DisplayUtil.showToastById(R.string.network_error);
        }
    }

    @Override
    protected void createView(Bundle paramBundle) {
        productList = (ListView) findViewById(R.id.productList);
        // Forces the list to fill its parent in both directions, replacing the size set in the
        // layout file.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        productList.setLayoutParams(params);
        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
        refreshButton = (Button) findViewById(R.id.refreshButton);
        titleText = (TextView) findViewById(R.id.textTitle);
        titleText.setText("示例理财");
        // A cache color hint of 0 makes the list's scrolling cache transparent.
        productList.setCacheColorHint(0);
        productList.setSelector(R.drawable.list_selector_background);
        productList.setOnItemClickListener(new LicaiItemClickListener(this));
    }

    @Override
    protected void initObject() {
    }

    @Override
    protected void onPause() {
        UmengAnalytics.onPageEnd("licai_activity");
        UmengAnalytics.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        UmengAnalytics.onPageStart("licai_activity");
        UmengAnalytics.onResume(this);
        super.onResume();
    }

    @Override
    protected void otherMethod() {
        StatEventData.statTrack("licai_activity");
        loadProducts();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.licai_activity);
    }

    @Override
    protected void viewAddListener() {
        // Runs after createView has looked up refreshButton.
        refreshButton.setOnClickListener(new LicaiRefreshClickListener(this));
    }
}
