package com.bravirel.creditapply.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Upper page of ScrollViewContainer; reports its scrolling so the container knows when the
 * bottom is reached.
 */
public class MyScrollViewTop extends ScrollView {

	private ScrollViewListener scrollViewListener;

	public MyScrollViewTop(Context context) {
		super(context);
	}

	public MyScrollViewTop(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
}
