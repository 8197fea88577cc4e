/*
 * Draws a CheckBox as a sliding switch built from bitmaps, and moves its thumb by touch and by
 * animation. ACTION_DOWN picks the resting end for the current state, ACTION_MOVE drags and clamps
 * the thumb, and ACTION_UP either treats a short, still press as a click or animates toward the
 * nearer end. startAnimation, DragAnimator and stepAnimation move currentPosition every 16 ms
 * until an end is reached. DelayedSetChecked then calls setChecked, which snaps the thumb and
 * notifies the listeners. onDraw reads thumbX, which is updated together with position wherever
 * position changes.
 */
package com.bravirel.creditapp.switchbutton;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.CheckBox;

public class CheckSwitchButton extends CheckBox {

    private OnCheckedChangeListener checkedListener;
    private OnCheckedChangeListener secondaryCheckedListener;

    /**
     * Holds the switch state; isChecked and setChecked are overridden to use this field instead of
     * the CheckBox's own state.
     */
    private boolean checked;
    /**
     * Thumb centre x in px, kept between maxPosition (checked, smaller x) and minPosition
     * (unchecked, larger x).
     */
    private float position;
    private float velocity;
    /**
     * Animation speed in px per second, converted from maxSpeedDp in initView.
     */
    private float maxSpeed;
    private final float paddingDp;
    /**
     * Space in px above and below the track; every bitmap is drawn this far down, and the measured
     * height adds it twice.
     */
    private float verticalPadding;
    /**
     * Working position of a running animation, advanced by stepAnimation.
     */
    private float currentPosition;
    /**
     * Resting end for the state at ACTION_DOWN; drags are measured from here, not from where the
     * thumb is drawn.
     */
    private float touchStartPosition;
    private float minPosition;
    private float maxPosition;
    private final float maxSpeedDp = 350;

    /**
     * The thumb bitmap
     **/
    private Bitmap thumbBitmap;
    private Bitmap maskBitmap;
    private Bitmap thumbPressedBitmap;
    private Bitmap thumbNormalBitmap;
    private Bitmap trackOnBitmap;
    private Bitmap trackOffBitmap;
    private ViewParent parentView;

    private float downX;
    private float downY;
    private float trackWidth;
    private float trackHeight;

    private PorterDuffXfermode xfermode;
    /**
     * Layer alpha used by onDraw: 255 when enabled, 127 when disabled.
     */
    private int alpha;
    private final int maxAlpha = 255;

    private RectF trackBounds;
    private int touchSlop;
    private float thumbWidth;
    private float thumbX;

    /**
     * Longest press in ms that still counts as a tap: the pressed-state duration plus the tap
     * timeout.
     */
    private int clickTimeout;
    /**
     * Set during a drag, true when the thumb lies on the unchecked half. ACTION_UP animates to
     * !targetChecked, the nearer end. With ends 15 and 85 the midpoint is 50, so a thumb at 60
     * gives true and the switch settles unchecked at 85.
     */
    private boolean targetChecked;
    private ClickRunnable clickRunnable;

    /**
     * A flag indicating whether the DragAnimator is running
     **/
    boolean animating;

    /**
     * A flag indicating whether checked change listener is being notified
     **/
    private boolean notifying;

    private Paint paint;

    public CheckSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public CheckSwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        alpha = 255;
        checked = false;
        // Must be assigned before initView, which converts it to verticalPadding.
        paddingDp = 15;
        initView(context);
    }

    /**
     * Converts a thumb centre to the thumb's left edge for drawing; with a 30 px thumb, centre 15
     * gives 0.
     */
    private float offsetForThumb(float f) {
        return f - thumbWidth / 2;
    }

    /**
     * Stops the parent, such as a scrolling container, from taking over the rest of the gesture,
     * so horizontal drags keep reaching this view.
     */
    private void disallowParentIntercept() {
        parentView = getParent();
        if (parentView != null) parentView.requestDisallowInterceptTouchEvent(true);
    }

    private void initView(Context context) {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        Resources res = context.getResources();
        clickTimeout = ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Only thumbPressedBitmap and trackOnBitmap set the geometry below; onDraw draws the other
        // bitmaps at the same offsets.
        maskBitmap = BitmapFactory.decodeResource(res, 2130837587);
        thumbPressedBitmap = BitmapFactory.decodeResource(res, 2130837588);
        thumbNormalBitmap = BitmapFactory.decodeResource(res, 2130837589);
        trackOffBitmap = BitmapFactory.decodeResource(res, 2130837590);
        trackOnBitmap = BitmapFactory.decodeResource(res, 2130837591);
        thumbBitmap = thumbNormalBitmap;
        thumbWidth = thumbPressedBitmap.getWidth();
        trackWidth = trackOnBitmap.getWidth();
        trackHeight = trackOnBitmap.getHeight();
        // The thumb centre travels from half a thumb width to track width minus half a thumb
        // width, so the thumb stays on the track. A 100 px track with a 30 px thumb gives 85 to
        // 15: the checked end is the left one, as the animation and the drag clamps expect.
        minPosition = trackWidth - thumbWidth / 2;
        maxPosition = thumbWidth / 2;
        position = checked ? maxPosition : minPosition;
        thumbX = offsetForThumb(position);

        float density = getResources().getDisplayMetrics().density;
        // Converts dp to px and rounds half up: 350 dp at density 2 gives 700 px/s, and at density
        // 1.5 gives 525.
        maxSpeed = (int) (maxSpeedDp * density + 0.5f);
        verticalPadding = (int) (paddingDp * density + 0.5f);
        // Bounds of the offscreen layer in onDraw, which covers the track below the top padding.
        trackBounds = new RectF(0, verticalPadding, trackOnBitmap.getWidth(), trackOnBitmap.getHeight() + verticalPadding);
        // Mode for the mask draw in onDraw. Inside the mask's rectangle, the layer becomes the
        // mask's colour scaled by the alpha the track already drew there.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    private void scheduleSetChecked(boolean checked) {
        // The 10 ms delay moves the state change and the listener calls out of the animation step
        // that reached the end.
        postDelayed(new DelayedSetChecked(this, checked), 10);
    }

    private void stopAnimating() {
        // Clearing the flag is what makes DragAnimator stop re-queuing itself.
        animating = false;
    }

    private void setThumbPosition(float position) {
        this.position = position;
        thumbX = offsetForThumb(this.position);
        invalidate();
    }

    private void startAnimation(boolean checked) {
        animating = true;
        // Negative speed moves toward maxPosition, the checked end at smaller x; positive speed
        // moves toward minPosition.
        velocity = checked ? -maxSpeed : maxSpeed;
        currentPosition = position;
        // The first step runs at once; after that DragAnimator re-queues itself through
        // AnimationScheduler while animating stays true.
        new DragAnimator(this).run();
    }

    final void stepAnimation() {
        // Distance for one 16 ms frame. At 700 px/s a step is 11.2 px, so the 70 px run from 85 to
        // 15 takes seven steps, and the last one is clamped.
        final float step = (16 * velocity) / 1000;
        currentPosition += step;
        // Crossing either limit clamps the position to that limit, ends the animation and
        // schedules the matching state.
        if (currentPosition <= maxPosition) {
            // Stop at check-on limit
            stopAnimating();
            currentPosition = maxPosition;
            scheduleSetChecked(true);
        } else if (currentPosition >= minPosition) {
            // Stop at check-off limit
            stopAnimating();
            currentPosition = minPosition;
            scheduleSetChecked(false);
        }
        // Runs on every step, including the clamped last one, so the thumb is drawn exactly at the
        // end.
        setThumbPosition(currentPosition);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Everything is drawn into an alpha layer, so the whole switch dims when disabled and
        // SRC_IN mixes only with this layer's pixels.
        canvas.saveLayerAlpha(trackBounds, alpha, Canvas.ALL_SAVE_FLAG);
        // The order matters: track-on first, then the mask cut into it at the thumb, then
        // track-off over the whole track, then the thumb on top.
        canvas.drawBitmap(trackOnBitmap, 0, verticalPadding, paint);
        paint.setXfermode(xfermode);
        canvas.drawBitmap(maskBitmap, thumbX, verticalPadding, paint);
        paint.setXfermode(null);
        canvas.drawBitmap(trackOffBitmap, 0, verticalPadding, paint);
        canvas.drawBitmap(thumbBitmap, thumbX, verticalPadding, paint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs: the width is the track width, and the height is the track
        // height plus both paddings, so a 40 px track with 30 px padding gives 100.
        setMeasuredDimension((int) trackWidth, (int) (trackHeight + 2 * verticalPadding));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only DOWN, MOVE and UP change state here; any other action only triggers a redraw.
        final int action = event.getAction();
        final float x = event.getX();
        final float y = event.getY();
        // Distances from the last down point; during ACTION_DOWN they refer to the previous
        // gesture and are not used.
        final float xDiff = Math.abs(x - downX);
        final float yDiff = Math.abs(y - downY);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                disallowParentIntercept();
                // Remember location of down touch
                downX = x;
                downY = y;
                // Begin dragging toggle
                thumbBitmap = isEnabled() ? thumbPressedBitmap : thumbNormalBitmap;
                touchStartPosition = this.checked ? maxPosition : minPosition;
                break;
            case MotionEvent.ACTION_MOVE:
                float time = event.getEventTime() - event.getDownTime();
                // Set target position
                final float target = touchStartPosition + event.getX() - downX;
                position = target;
                if (position >= minPosition) {
                    position = minPosition;
                }
                if (position <= maxPosition) {
                    position = maxPosition;
                }
                // Compares against the midpoint of the two ends to decide which half the thumb is
                // on.
                targetChecked = position > (minPosition - maxPosition) / 2 + maxPosition;
                thumbX = offsetForThumb(position);
                break;

            case MotionEvent.ACTION_UP:
                // Finish dragging
                thumbBitmap = thumbNormalBitmap;
                time = event.getEventTime() - event.getDownTime();
                // A tap needs both movements under the touch slop and a press shorter than
                // clickTimeout; anything else counts as a drag.
                if (yDiff < touchSlop && xDiff < touchSlop && time < clickTimeout) {
                    if (clickRunnable == null) {
                        clickRunnable = new ClickRunnable(this);
                    }
                    // Posting the click lets the redraw happen first; if the post fails,
                    // performClick runs directly.
                    if (!post(clickRunnable)) performClick();
                } else {
                    // A released drag animates to the end nearer the thumb.
                    startAnimation(!targetChecked);
                }
                break;
        }

        invalidate();
        // Returns false when disabled, so the rest of that gesture is not delivered here.
        return isEnabled();
    }

    @Override
    public boolean performClick() {
        // Starts the animation only; checked changes when the animation reaches an end, so
        // isChecked reports the old state until then.
        startAnimation(!checked);
        return true;
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change does anything, so a drag that returns to the same end ends with a
        // DelayedSetChecked that does nothing and calls no listener.
        if (this.checked != checked) {
            this.checked = checked;
            position = this.checked ? maxPosition : minPosition;
            thumbX = offsetForThumb(position);
            invalidate();

            // notifying blocks re-entry: if a listener calls setChecked, the new state and thumb
            // are applied, but no second round of callbacks runs.
            if (!notifying) {
                notifying = true;
                if (checkedListener != null) checkedListener.onCheckedChanged(this, this.checked);
                if (secondaryCheckedListener != null)
                    secondaryCheckedListener.onCheckedChanged(this, this.checked);
                notifying = false;
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabled draws at half opacity, 255 / 2 = 127, through the layer alpha in onDraw.
        alpha = enabled ? maxAlpha : maxAlpha / 2;
        super.setEnabled(enabled);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // Stored in this class's own field and called from the overridden setChecked.
        checkedListener = listener;
    }

    @Override
    public void toggle() {
        // Switches state at once, without animation.
        setChecked(!checked);
    }

}
