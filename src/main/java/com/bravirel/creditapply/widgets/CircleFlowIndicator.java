package com.bravirel.creditapply.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of count dots under the banner; the selected page's dot is filled white.
 */
public class CircleFlowIndicator extends View {

	public int count;
	private int current;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleFlowIndicator(Context context) {
		super(context);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSelection(int index) {
		setCurrentPage(index);
	}

	public void setCurrentPage(int index) {
		current = index;
		invalidate();
	}

	public int getCurrentPage() {
		return current;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float radius = getHeight() / 3f;
		float step = radius * 3;
		float x = (getWidth() - step * (count - 1)) / 2f;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == current ? 0xffffffff : 0x80ffffff);
			canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
		}
	}
}
