/*
 * Draws a toggle switch from on, off and thumb bitmaps whose resource ids come from the
 * Switch_button styleable. Every accepted tap toggles checked on release and notifies the change
 * listener, and setChecked sets the state without notifying; onDraw takes the background from
 * thumbX and the resting thumb position from checked.
 */
package com.bravirel.creditapply.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bravirel.creditapply.R;

public class WiperSwitch extends View implements View.OnTouchListener {
	private boolean touching = false;
	private boolean checked = false;
	private float downX;
	private float thumbX;
	private WiperSwitchChangeListener changeListener;
	private int onResId;
	private int offResId;
	private int thumbResId;
	private Bitmap onBackground;
	private Bitmap offBackground;
	private Bitmap thumb;

	public WiperSwitch(Context context) {
		this(context, null);
	}

	public WiperSwitch(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WiperSwitch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The theme attributes are read once here, so the three bitmaps are fixed at construction.
		TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Switch_button, defStyle, 0);
		initAttrs(array);
		array.recycle();
		loadBitmaps();
	}

	public void loadBitmaps() {
		onBackground = BitmapFactory.decodeResource(getResources(), onResId);
		offBackground = BitmapFactory.decodeResource(getResources(), offResId);
		thumb = BitmapFactory.decodeResource(getResources(), thumbResId);
		setOnTouchListener(this);
	}

	protected void initAttrs(TypedArray array) {
		// Indexes 0, 1 and 2 are the on, off and thumb entries of Switch_button; an attribute left
		// unset yields 0.
		onResId = array.getResourceId(0, 0);
		offResId = array.getResourceId(1, 0);
		thumbResId = array.getResourceId(2, 0);
	}

	public void setChangeListener(WiperSwitchChangeListener changeListener) {
		this.changeListener = changeListener;
	}

	public void setChecked(boolean check) {
		if (check) {
			// The thumb is put at the full width, so onDraw picks the on background. A redraw is
			// requested below.
			thumbX = offBackground.getWidth();
		} else {
			thumbX = 0;
		}
		this.checked = check;
		invalidate();
	}

	public boolean isChecked() {
		return checked;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		float move = 0;
		// thumbX, not checked, chooses the background, so the two must be kept in step, as
		// setChecked and the up event do.
		if (thumbX < (onBackground.getWidth() / 2))// 画关闭时的背景
		{
			canvas.drawBitmap(offBackground, matrix, paint);// 画出关闭时的背景
		} else {
			canvas.drawBitmap(onBackground, matrix, paint);// 画出打开时的背景
		}
		if (touching) {// 区分触摸状态 是滑动还是按钮
			// No move case updates thumbX, so while touching the thumb is drawn centred on the
			// last resting thumbX.
			if (thumbX >= onBackground.getWidth())
				move = onBackground.getWidth() - thumb.getWidth() / 2;
			else
				move = thumbX - thumb.getWidth() / 2;
		} else {
			if (checked)
				move = onBackground.getWidth() - thumb.getWidth();// 已经打开了就画在右侧
			else
				move = 0;// 没有打开就画在左侧
		}
		// Example with a 100px background and 40px thumb: the thumb is kept between 0 and 60.
		if (move < 0) {
			move = 0;
		} else if (move > onBackground.getWidth() - thumb.getWidth()) {
			move = onBackground.getWidth() - thumb.getWidth();
		}
		canvas.drawBitmap(thumb, move, 0, paint);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A down outside the off background returns false, so the rest of that gesture is not
			// delivered here.
			if (event.getX() > offBackground.getWidth() || event.getY() > offBackground.getHeight()) {
				return false;
			} else {
				touching = true;
				downX = event.getX();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			touching = false;
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			touching = false;
			// Any release toggles, regardless of where the finger moved.
			if (checked) {
				checked = false;
				thumbX = 0;
			} else {
				checked = true;
				thumbX = onBackground.getWidth() - thumb.getWidth();
			}
			if (changeListener != null)
				changeListener.onCheckedChanged(this, checked);
			invalidate();
			break;
		}
		return true;
	}

}
