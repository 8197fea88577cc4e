package com.bravirel.creditapply.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that records, while the user drags, whether the drag runs toward the start or the end
 * edge, and reports page changes to its MeityitianPagerListener.
 */
public class MeityitianViewPager extends ViewPager {
	boolean dragging;
	boolean atStartEdge;
	boolean atEndEdge;
	int lastOffsetPixels;
	MeityitianPagerListener pagerListener;

	public MeityitianViewPager(Context context) {
		this(context, null);
	}

	public MeityitianViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnPageChangeListener(new MeityitianPageChangeListener(this));
	}
}
