/*
 * Supplies the main pager's four pages, building a fresh fragment for positions 0 to 3.
 * FragmentStatePagerAdapter may destroy pages and later ask getItem for them again.
 */
package com.bravirel.creditapply;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bravirel.creditapply.fragment.CardManagerFragment;
import com.bravirel.creditapply.fragment.IndexFragment;
import com.bravirel.creditapply.fragment.MoneyFragment;
import com.bravirel.creditapply.fragment.ServiceFragment;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

	public MainPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// A position outside 0 to 3 leaves f null; getCount keeps the pager inside that range.
		Fragment f = null;
		switch (position) {
		case 0:
			f = IndexFragment.newInstance("");
			break;
		case 1:
			f = CardManagerFragment.newInstance();
			break;
		case 2:
			f = MoneyFragment.newInstance("");
			break;
		case 3:
			f = ServiceFragment.newInstance("");
			break;
		}
		return f;
	}

	@Override
	public int getCount() {
		// Must equal the number of cases in getItem, or the pager asks for a page that gets no
		// fragment.
		return 4;
	}

}
