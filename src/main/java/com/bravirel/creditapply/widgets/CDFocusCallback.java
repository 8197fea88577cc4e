/*
 * Callbacks that the focus pager's listeners forward to: page selection, raw touch events, and
 * taps on a page.
 */
package com.bravirel.creditapply.widgets;

import android.view.MotionEvent;

public interface CDFocusCallback {
	
	/**
	 * 页面改变时
	 */
	void onItemSelected(int index);
	
	/**
	 * 监听触摸事件
	 */
	void onTouch(MotionEvent event);
	
	/**
	 * 轮播图被点击时
	 */
	void onItemClick(int index);
}
