/*
 * Turns the checked bottom tab into a page index stored in the activity's currentTab, then moves
 * the activity's viewPager to that page without a scroll animation.
 */
package com.bravirel.creditapply;

import android.widget.RadioGroup;

class MainTabListener implements RadioGroup.OnCheckedChangeListener {
	final MainFragmentActivity activity;

	MainTabListener(MainFragmentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.tab_home:
			activity.currentTab = 0;
			break;
		case R.id.tab_plan:
			activity.currentTab = 1;
			break;
		case R.id.tab_charge:
			activity.currentTab = 2;
			break;
		case R.id.tab_more:
			activity.currentTab = 3;
			break;
		// An unknown id keeps the previous currentTab, so the pager stays on the page it was on.
		default:
			break;
		}
		activity.viewPager.setCurrentItem(activity.currentTab, false);
	}
}
