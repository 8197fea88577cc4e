/*
 * One animation step for the scroll container, run for each message sent by ScrollTimer. It moves
 * offsetY by 6.5 toward its target and, on arrival, clamps the offset and records the new states.
 * Once settled, it stops the timer, and it requests a layout on every step.
 */
package com.bravirel.creditapply.widgets;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class ScrollViewContainerHandler extends Handler {
	/**
	 * The container is held weakly; messages that arrive after it has been collected are dropped.
	 */
	private WeakReference<ScrollViewContainer> ref;

	public ScrollViewContainerHandler(
			WeakReference<ScrollViewContainer> container) {
		ref = container;
	}

	@Override
	public void handleMessage(Message msg) {
		ScrollViewContainer container = ref.get();
		if (container == null) {
			return;
		}
		if (container.offsetY == 0) {
		} else if (container.releaseState == 0) {
			// Release state 0 moves toward -scrollRange. With a range of 300, an offset of -294
			// steps to -300.5, which is clamped to -300; the states then switch and code 10 is
			// reported.
			container.offsetY = container.offsetY - 6.5f;
			if (container.offsetY <= (0 - container.scrollRange)) {
				container.offsetY = (0 - container.scrollRange);
				container.releaseState = 2;
				container.currentState = 1;
				if (container.stateListener != null) {
					container.stateListener.onStateChanged(10, true);
				}
			}
		} else if (container.releaseState == 1) {
			// Release state 1 moves back toward 0, sets state 0 and reports code 11 on arrival.
			container.offsetY = container.offsetY + 6.5f;
			if (container.offsetY >= 0) {
				container.releaseState = 2;
				container.currentState = 0;
				container.offsetY = 0;
				if (container.stateListener != null) {
					container.stateListener.onStateChanged(11, true);
				}
			}
		} else {
			// Any other release state, such as 2 after arrival, cancels the timer.
			container.scroller.cancelTask();
		}
		container.requestLayout();
	}
}
