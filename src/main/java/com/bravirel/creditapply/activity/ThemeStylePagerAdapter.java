/*
 * Pager adapter that builds one CreditCardListFragment per entry in the activity's properties
 * list, from the entry's name and id plus the activity's useId. Each new fragment is recorded in
 * the activity's fragments list so bank selection can reach it.
 */
package com.bravirel.creditapply.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.bravirel.creditapply.fragment.CreditCardListFragment;

import java.util.ArrayList;

class ThemeStylePagerAdapter extends FragmentStatePagerAdapter
{
	final ThemeStyleCardActivity activity;

	public ThemeStylePagerAdapter(ThemeStyleCardActivity themestylecardactivity, FragmentManager fragmentmanager)
	{
		super(fragmentmanager);
		activity = themestylecardactivity;
		// The constructor replaces the activity's fragments list, so it must run before any
		// getItem call adds to it.
		activity.fragments = new ArrayList<>();
	}

	public void destroyItem(ViewGroup viewgroup, int i, Object obj)
	{
	}

	public int getCount()
	{
		return activity.properties.size();
	}

	public Fragment getItem(int i)
	{
		CreditCardListFragment creditcardlistfragment = CreditCardListFragment.newInstance(activity.properties.get(i).name, activity.properties.get(i).id, activity.useId);
		activity.fragments.add(creditcardlistfragment);
		return creditcardlistfragment;
	}

	public CharSequence getPageTitle(int i)
	{
		// The position wraps by list size; for example, position 5 with 3 properties gives index
		// 2.
		return activity.properties.get(i % activity.properties.size()).name;
	}
}
