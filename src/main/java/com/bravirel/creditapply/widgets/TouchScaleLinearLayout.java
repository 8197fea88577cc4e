/*
 * Gives a row pressed feedback: it takes every touch from its children, shrinks itself to 95%
 * around its centre with the divide-line colour on down, and restores size and a transparent
 * background on up or cancel. Only an up also notifies the release listener, when one is set.
 */
package com.bravirel.creditapply.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.bravirel.creditapply.R;

public class TouchScaleLinearLayout extends LinearLayout {
	private Context context;
	private TouchEventListener releaseListener;

	public TouchScaleLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Always intercepting means children never receive touches and this layout's onTouchEvent
		// handles every gesture.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Both animations fill after, so the shrunk scale holds until the restoring animation
		// replaces it.
		Animation animation = new ScaleAnimation(1.0f, 0.95f, 1.0f, 0.95f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		Animation animation2 = new ScaleAnimation(0.95f, 1.0f, 0.95f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(100);
		animation.setFillAfter(true);
		animation2.setDuration(100);
		animation2.setFillAfter(true);

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startAnimation(animation);
			setBackgroundColor(context.getResources().getColor(R.color.divide_line));
			break;
		case MotionEvent.ACTION_UP:
			setBackgroundColor(context.getResources().getColor(R.color.transparent));
			startAnimation(animation2);
			if(releaseListener!=null){
				releaseListener.onTouchEvent(event,this);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			setBackgroundColor(context.getResources().getColor(R.color.transparent));
			startAnimation(animation2);
			break;
		default:
			break;
		}

		// The result comes from the base handling, so click listeners set on this layout still
		// fire.
		return super.onTouchEvent(event);
	}
}
