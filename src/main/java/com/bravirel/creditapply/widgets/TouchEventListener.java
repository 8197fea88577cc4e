/*
 * Receives a MotionEvent together with the view it belongs to.
 */
package com.bravirel.creditapply.widgets;

import android.view.MotionEvent;
import android.view.View;

public interface TouchEventListener {
	void onTouchEvent(MotionEvent motionEvent, View view);
}
