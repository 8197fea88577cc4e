package com.bravirel.creditapply.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 账单导入进度环：灰色底环上按进度（0-100）画蓝色圆弧，中间显示百分比
 */
public class ArcProgress extends View {
	private int progress;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public ArcProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float stroke = getWidth() / 20f;
		oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(Color.LTGRAY);
		canvas.drawArc(oval, 135, 270, false, paint);
		paint.setColor(0xFF1E88E5);
		canvas.drawArc(oval, 135, 270 * progress / 100f, false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(getWidth() / 6f);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f, paint);
	}
}
