/*
 * Stacks two child scroll views and moves both by a shared offsetY, resting either at 0, where
 * currentState is SCROLL_TO_BOTTOM, or at minus scrollRange, where it is SCROLL_TO_TOP.
 * dispatchTouchEvent adds finger movement to offsetY, clamps it, flips currentState at either end
 * and requests a layout, and onLayout then places the children at the new offset. On release
 * between the ends, the same one-fifth and four-fifths thresholds as updateTargetState pick
 * releaseState before the scroll timer, built with this container and its handler, is started.
 * topEnabled and bottomEnabled decide from which resting state a drag may begin.
 */
package com.bravirel.creditapply.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

public class ScrollViewContainer extends RelativeLayout {
	private MyScrollViewTop topView;
	private MyScrollViewBottom bottomView;
	private int containerWidth;
	float offsetY;// 记录当前offset位置，以便于滚动时候计算作为起始点
	private float lastY;
	private float lastX;
	private boolean measured = false;
	private int activePointer;
	private int initialHeight;
	boolean topEnabled;
	boolean bottomEnabled;
	ScrollTimer scroller;
	public boolean laidOut;
	
	/**
	 * The 2 in these three fields matches neither constant, so the first target computed always
	 * differs from notifiedState and reaches the listener.
	 */
	int releaseState = 2;
	private int targetState = 2;
	private int notifiedState = 2;
	
	public static final int SCROLL_TO_BOTTOM = 0;
	public static final int SCROLL_TO_TOP = 1;

	/**
	 * Distance between the two resting offsets; first the measured height, then replaced by the
	 * height seen at the first layout.
	 */
	int scrollRange;
	
	int currentState = SCROLL_TO_BOTTOM;
	private static Handler handler;
	StateChangeListener stateListener;
	public boolean open;
	public boolean slideable;
	int pendingTarget;
	public boolean pendingLayout;

	public ScrollViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ScrollViewContainer(Context context) {
		super(context);
		init();
	}

	public ScrollViewContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		handler = new ScrollViewContainerHandler(new WeakReference<ScrollViewContainer>(this));
		scroller = new ScrollTimer(this,handler);
	}

	/**
	 * Example with scrollRange 1000: from SCROLL_TO_BOTTOM, offset -150 gives SCROLL_TO_TOP and
	 * -250 gives SCROLL_TO_BOTTOM; from SCROLL_TO_TOP, offset -700 stays SCROLL_TO_TOP and -900
	 * gives SCROLL_TO_BOTTOM. The listener hears only changes, always with false.
	 */
	public void updateTargetState() {
		if (currentState == SCROLL_TO_BOTTOM && offsetY <= -scrollRange / 5) {
			targetState = SCROLL_TO_BOTTOM;
		} else if (currentState == SCROLL_TO_BOTTOM && offsetY > -scrollRange / 5) {
			targetState = SCROLL_TO_TOP;
		} else if (currentState == SCROLL_TO_TOP && -offsetY <= scrollRange * 4 / 5) {
			targetState = SCROLL_TO_TOP;
		} else if (currentState == SCROLL_TO_TOP && -offsetY > scrollRange * 4 / 5) {
			targetState = SCROLL_TO_BOTTOM;
		}
		if (stateListener != null && notifiedState != targetState) {
			notifiedState = targetState;
			stateListener.onStateChanged(targetState, false);
		}
	}

	public void setStateListener(StateChangeListener stateListener) {
		this.stateListener = stateListener;
	}

	public ScrollViewListener scrollCallback = new ScrollViewContainerScrollListener(this);

	// 放手时候将要切换item的位置
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		final int action = ev.getActionMasked();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			lastX = ev.getX();
			activePointer = 0;
			break;
		case MotionEvent.ACTION_UP:
			lastY = ev.getY();
			// At either resting end nothing needs settling, so no timer is started.
			if (offsetY != 0 && offsetY != -scrollRange) {
				if (currentState == SCROLL_TO_BOTTOM && offsetY <= -scrollRange / 5) {
					releaseState = SCROLL_TO_BOTTOM;
				} else if (currentState == SCROLL_TO_BOTTOM && offsetY > -scrollRange / 5) {
					releaseState = SCROLL_TO_TOP;
				} else if (currentState == SCROLL_TO_TOP && -offsetY <= scrollRange * 4 / 5) {
					releaseState = SCROLL_TO_TOP;
				} else if (currentState == SCROLL_TO_TOP && -offsetY > scrollRange * 4 / 5) {
					releaseState = SCROLL_TO_BOTTOM;
				}

				scroller.startTask(2);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float x = ev.getX();
			float y = ev.getY();
			// A drag applies only from an enabled resting state with a single pointer down.
			if (topEnabled && currentState == SCROLL_TO_BOTTOM && activePointer == 0) {
				offsetY += ev.getY() - lastY;// 这只是绝对的位移
				if (offsetY > 0) {
					offsetY = 0;
					currentState = SCROLL_TO_BOTTOM;
				} else if (offsetY < -scrollRange) {
					offsetY = -scrollRange;
					currentState = SCROLL_TO_TOP;
				}
				// Past 8px of travel the event reaches the children as a cancel, so they stop
				// their own scrolling.
				if (offsetY < -8) {
					// 取消子视图的触摸事件并更新目标状态
					ev.setAction(MotionEvent.ACTION_CANCEL);
					updateTargetState();
				}
			} else if (bottomEnabled && currentState == SCROLL_TO_TOP && activePointer == 0) {
				offsetY += ev.getY() - lastY;// 这只是绝对的位移
				if (offsetY < -scrollRange) {
					offsetY = -scrollRange;
					currentState = SCROLL_TO_TOP;
				} else if (offsetY > 0) {
					offsetY = 0;
					currentState = SCROLL_TO_BOTTOM;
				}
				// Mirror of the check above: more than 8px of travel away from minus scrollRange.
				if (offsetY > 8 - scrollRange) {
					// 取消子视图的触摸事件并更新目标状态
					ev.setAction(MotionEvent.ACTION_CANCEL);
					updateTargetState();
				}
			} else {
				// After a second pointer, this resets the gate, so exactly one move is skipped
				// while lastY resynchronises below.
				activePointer = 0;
			}
			lastY = ev.getY();
			requestLayout();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			activePointer = -1;
			break;
		}
		// Returning true keeps the whole gesture coming here even if no child takes the down
		// event.
		super.dispatchTouchEvent(ev);
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// 给生成的两个VIew进行布局
		topView.layout(0, (int) offsetY, containerWidth, topView.getMeasuredHeight() + (int) offsetY);
		// The bottom child sits directly under the top one; e.g. with offsetY -300 and a 1000px
		// top child, it starts at 700.
		bottomView.layout(0, topView.getMeasuredHeight() + (int) offsetY, containerWidth, topView.getMeasuredHeight() + (int) offsetY + bottomView.getMeasuredHeight());
        View child = bottomView.getChildAt(0);
        if(pendingLayout){// 按子视图的布局高度重新布局底部视图的内容
             bottomView.getChildAt(0).layout(0, 0, containerWidth, child.getLayoutParams().height);
             pendingLayout = false;
             laidOut = true;
        }
		// Only the first layout with a non-zero height sets initialHeight, and its height becomes
		// scrollRange.
		if(initialHeight==0){
			initialHeight=getHeight();
			scrollRange=initialHeight;
		}
	}

	private View.OnTouchListener bottomTouchListener = new ScrollContainerTouchListener(this);

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Runs once; the casts require the first child to be a MyScrollViewTop and the second a
		// MyScrollViewBottom.
		if (!measured) {// 设置需要滚动的区域
			measured = true;
			scrollRange = getMeasuredHeight();
			containerWidth = getMeasuredWidth();
			topView = (MyScrollViewTop) getChildAt(0);
			bottomView = (MyScrollViewBottom) getChildAt(1);
			bottomView.setOnTouchListener(bottomTouchListener);
			topView.setScrollViewListener(scrollCallback);
		}
	}
}
