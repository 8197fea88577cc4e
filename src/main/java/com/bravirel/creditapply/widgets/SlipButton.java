/*
 * Draws a two-state switch from three bitmaps: an on background, an off background and a thumb.
 * Touch events update currentX and the touching flag and always redraw; onDraw picks the
 * background and thumb position from those fields and checked. On release the switch is set by
 * which half of the on background the finger ended in, and the listener hears of a change only
 * when notifyEnabled is true.
 */
package com.bravirel.creditapply.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bravirel.creditapply.R;

public class SlipButton extends View implements View.OnTouchListener {

    private Bitmap onBackground; // 开启时的背景图像
    private Bitmap offBackground; // 关闭时的背景图像
    private Bitmap thumb;// 滑块图像
    private Rect offRect;// 开关左侧位置
    private Rect onRect;// 开关右侧位置
    /**
     * X of the down event and the finger's latest X; during a drag the thumb is drawn centred on
     * currentX.
     */
    private float downX, currentX;
    private boolean checked = true; // 初始状态为以开启
    private boolean touching = false;
    private boolean notifyEnabled = false;

    private SlipButtonChangeListener listener;

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressWarnings("deprecation")
    private void init() {
        onBackground = BitmapFactory.decodeResource(this.getResources(), R.drawable.slidebutton1);
        offBackground = BitmapFactory.decodeResource(this.getResources(), R.drawable.slidebutton2);
        thumb = BitmapFactory.decodeResource(this.getResources(), R.drawable.slidebutton8);
        offRect = new Rect(0, 0, thumb.getWidth(), thumb.getHeight());
        onRect = new Rect(offBackground.getWidth() - thumb.getWidth(), 0, offBackground.getWidth(), thumb.getHeight());
        setOnTouchListener(this);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = 0;
        Matrix matrix = new Matrix();;
        Paint paint = new Paint();;
        // The off background shows only while unchecked and with currentX left of half the on
        // background's width; otherwise the on background is drawn.
        if (currentX < (onBackground.getWidth() / 2) && !checked) {
            canvas.drawBitmap(offBackground, matrix, paint);
        } else {
            canvas.drawBitmap(onBackground, matrix, paint);
        }
        // Example with a 100px background and a 40px thumb: finger at 30 gives 10, at 5 gives -15
        // clamped to 0, at 90 gives 70 clamped to 60.
        if (touching) {
            if (currentX >= onBackground.getWidth()) {
                x = onBackground.getWidth() - thumb.getWidth() / 2;
            } else {
                x = currentX - thumb.getWidth() / 2;
            }
        } else {
            if (checked)
                x = onRect.left;
            else
                x = offRect.left;
        }
        if (x < 0) {
            x = 0;
        } else if (x > onBackground.getWidth() - thumb.getWidth()) {
            x = onBackground.getWidth() - thumb.getWidth();
        }
        canvas.drawBitmap(thumb, x, 0, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false for a down below the background means no later events of this
                // gesture arrive here.
                if (event.getY() > onBackground.getHeight()) {
                    return false;
                } else {
                    touching = true;
                    downX = event.getX();
                    currentX = downX;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = event.getX();
                break;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                boolean lastChecked = checked;
                // The final state depends only on where the finger was lifted, e.g. 50 or more on
                // a 100px background gives checked.
                if (event.getX() >= (onBackground.getWidth() / 2)) {
                    checked = true;
                } else {
                    checked = false;
                }
                // Both notifyEnabled and a real change are needed, and the listener must be set by
                // then.
                if (notifyEnabled && lastChecked != checked) {
                    listener.onCheckedChanged(this, checked);
                }
                break;
        }
        invalidate();
        return true;
    }

}
