/*
 * Supplies the four tabs of the main screen to a view pager, building a new fragment for each
 * position the pager asks for.
 */
package com.bravirel.creditapply.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bravirel.creditapply.fragment.CardManagerFragment;
import com.bravirel.creditapply.fragment.IndexFragment;
import com.bravirel.creditapply.fragment.MoneyFragment;
import com.bravirel.creditapply.fragment.ServiceFragment;

class MainPagerAdapter extends FragmentPagerAdapter {

	MainPagerAdapter(MainFragmentActivity activity, FragmentManager manager) {
		super(manager);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Must match the cases in getItem, where positions 0 to 3 map to the index, card manager,
		// service and money fragments.
		return 4;
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0:
			Fragment indexFragment = IndexFragment.newInstance("");
			return indexFragment;
		case 1:
			Fragment cardFragment = CardManagerFragment.newInstance();
			return cardFragment;
		case 2:
			Fragment serviceFragment = ServiceFragment.newInstance("");
			return serviceFragment;
		case 3:
			Fragment moneyFragment = MoneyFragment.newInstance("");
			return moneyFragment;
		// Positions outside 0 to 3 are not requested while getCount returns 4; any such position
		// gets an index fragment.
		default:
			Fragment defaultFragment = IndexFragment.newInstance("");
			return defaultFragment;
		}
	}

	final MainFragmentActivity activity;
}
