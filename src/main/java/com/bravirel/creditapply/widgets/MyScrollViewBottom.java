package com.bravirel.creditapply.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Lower page of ScrollViewContainer; the container watches its touches.
 */
public class MyScrollViewBottom extends ScrollView {

	public MyScrollViewBottom(Context context) {
		super(context);
	}

	public MyScrollViewBottom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
