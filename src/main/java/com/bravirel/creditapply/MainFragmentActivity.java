/*
 * Hosts the main screen: a ViewPager of MainPagerAdapter pages and a RadioGroup of tabs handled by
 * MainTabListener. The intent extra "indexpage" picks the starting tab through selectTab, both at
 * creation and when a new intent reaches the reused activity. Back must be pressed twice within
 * two seconds to leave, and the second press also destroys FrameApp's map manager.
 */
package com.bravirel.creditapply;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.bravirel.creditapply.base.BasicFragmentActivity;
import com.bravirel.creditapply.stat.UmengAnalytics;

public class MainFragmentActivity extends BasicFragmentActivity {
    int currentTab = 0; //默认选择第一个tab
    private RadioGroup tabGroup;
    ViewPager viewPager;
    private MainPagerAdapter pagerAdapter;

    private long lastBackPressTime;

    /**
     * Maps ids 1 to 4 to tabs 0 to 3; any other value, including the default 0, leaves currentTab
     * unchanged, so a plain start stays on tab 0.
     */
    private void selectTab(int checkedId) {
        if (checkedId == 1) {
            currentTab = 0;
        } else if (checkedId == 2) {
            currentTab = 1;
        } else if (checkedId == 3) {
            currentTab = 2;
        } else if (checkedId == 4) {
            currentTab = 3;
        }
    }

    private void setupViews() {
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to four pages on each side alive, so switching tabs does not rebuild the
        // fragments.
        viewPager.setOffscreenPageLimit(4);
        tabGroup = (RadioGroup) findViewById(R.id.radiogroup);
        tabGroup.setOnCheckedChangeListener(new MainTabListener(this));
        ((RadioButton) tabGroup.getChildAt(currentTab)).setChecked(true);
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the first exits.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            if (FrameApp.instance.mapManager != null) {
                FrameApp.instance.mapManager.destroy();
                // Set to null so later null checks in the app see that the map manager is gone.
                FrameApp.instance.mapManager = null;
            }
            super.onBackPressed();
        } else {
            // The first press only records the time and shows the hint.
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(this, "再按一次退出示例信用卡", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupViews looks up the pager and the radio group.
        setContentView(2130903066);
        // The tab is chosen before setupViews, which checks the radio button at currentTab.
        selectTab(getIntent().getIntExtra("indexpage", 0));
        setupViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The tab is picked again from the new intent because the activity is reused, then its
        // radio button is checked. The fragments read extras such as "email_name" from getIntent.
        setIntent(intent);
        selectTab(intent.getIntExtra("indexpage", 0));
        ((RadioButton) tabGroup.getChildAt(currentTab)).setChecked(true);
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        // Paired with onResume so the analytics helper sees each visible period.
        UmengAnalytics.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        UmengAnalytics.onResume(this);
        super.onResume();
    }


}
