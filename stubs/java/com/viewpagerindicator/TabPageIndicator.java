package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for ViewPagerIndicator's TabPageIndicator (served only as an apklib, which Maven can't
 * put on the class path): a scrolling strip with one tab per page title of the pager's adapter.
 * A tap selects that page; a page change moves the selection and reaches the listener set here.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
	private final LinearLayout tabs;
	private ViewPager pager;
	private ViewPager.OnPageChangeListener listener;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabs = new LinearLayout(context);
		addView(tabs);
	}

	public void setViewPager(ViewPager viewPager) {
		pager = viewPager;
		pager.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	/** Rebuilds the tabs from the adapter's page titles. */
	public void notifyDataSetChanged() {
		tabs.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			final int page = i;
			TextView tab = new TextView(getContext());
			CharSequence title = adapter.getPageTitle(i);
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			int pad = (int) (12 * getResources().getDisplayMetrics().density);
			tab.setPadding(pad, pad / 2, pad, pad / 2);
			tab.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					pager.setCurrentItem(page);
				}
			});
			tabs.addView(tab);
		}
		select(pager.getCurrentItem());
	}

	private void select(int page) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			TextView tab = (TextView) tabs.getChildAt(i);
			tab.setSelected(i == page);
			tab.setTextColor(i == page ? Color.WHITE : Color.DKGRAY);
			tab.setBackgroundColor(i == page ? Color.rgb(0x33, 0x99, 0xdd) : Color.TRANSPARENT);
		}
	}

	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}

	public void onPageScrolled(int position, float offset, int offsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, offset, offsetPixels);
		}
	}

	public void onPageSelected(int position) {
		select(position);
		if (position < tabs.getChildCount()) {
			View tab = tabs.getChildAt(position);
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}
}
