/*
 * Shows the guide pages in a MeityitianViewPager. Its GuidePagerAdapter is built in initObject
 * with this activity passed twice, and createView only attaches it, so initObject must run before
 * createView.
 */
package com.bravirel.creditapply.activity;

import android.os.Bundle;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.widgets.MeityitianViewPager;

/**
 * 引导页
 *
 */
public class GuideAcitivity extends BaseActivity {
    private MeityitianViewPager viewPager; // 滚动部件
    private GuidePagerAdapter pagerAdapter; // 适配器
    float downX = 0.0f;
    float moveX = 0.0f;

    @Override
    protected void createView(Bundle paramBundle) {
        viewPager = (MeityitianViewPager) findViewById(R.id.imgPager);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initObject() {
        pagerAdapter = new GuidePagerAdapter(this, this);
    }

    @Override
    protected void otherMethod() {

    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.guide_acitvity);
    }

    @Override
    protected void viewAddListener() {

    }
}
