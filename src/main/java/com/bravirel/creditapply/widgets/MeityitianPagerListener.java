/*
 * Receives selected page indices and the edge flags that are reported when a drag on the pager
 * starts settling.
 */
package com.bravirel.creditapply.widgets;

public interface MeityitianPagerListener {
	
	void onPageSelected(int index);
	
	void onScrollEdge(boolean overStart,boolean overEnd);
}
