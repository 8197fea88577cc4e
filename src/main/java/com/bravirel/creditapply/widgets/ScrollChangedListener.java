/*
 * Receives a ScrollView together with its new and previous scroll offsets after each scroll
 * change.
 */
package com.bravirel.creditapply.widgets;

import android.widget.ScrollView;

public interface ScrollChangedListener {
	void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY);
}
