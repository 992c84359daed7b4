package com.quasaza.chacha.app.widget.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar with two thumbs choosing a range [left, right] inside [min, max]. The thumbs
 * keep at least minInterval between them.
 */
public class RangeSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int thumbRadius;
    private final int barHeight;
    private int progressColor = Color.parseColor("#FF4C7C");
    private int trackColor = Color.parseColor("#E5E5E5");

    private float minValue = 0f;
    private float maxValue = 100f;
    private float minInterval = 0f;
    private float leftValue = 0f;
    private float rightValue = 100f;

    /** -1: no thumb is dragged, 0: left, 1: right. */
    private int dragging = -1;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = Utils.dp2px(context, 12);
        barHeight = Utils.dp2px(context, 3);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    /**
     * Sets the bounds and the least gap between the thumbs; the thumbs are moved inside them.
     */
    public void setRange(float min, float max, float minInterval) {
        if (max <= min) {
            throw new IllegalArgumentException("max must be greater than min");
        }
        this.minValue = min;
        this.maxValue = max;
        this.minInterval = Math.max(0f, Math.min(minInterval, max - min));
        setValue(leftValue, rightValue);
    }

    public void setValue(float left, float right) {
        applyValue(left, right, false);
    }

    public float getLeftValue() {
        return leftValue;
    }

    public float getRightValue() {
        return rightValue;
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    private void applyValue(float left, float right, boolean fromUser) {
        left = clamp(left, minValue, maxValue - minInterval);
        right = clamp(right, left + minInterval, maxValue);
        leftValue = left;
        rightValue = right;
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, fromUser);
        }
        invalidate();
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - 2f * thumbRadius);
    }

    private float valueToX(float value) {
        return trackStart() + (value - minValue) / (maxValue - minValue) * trackWidth();
    }

    private float xToValue(float x) {
        return minValue + (x - trackStart()) / trackWidth() * (maxValue - minValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(2 * thumbRadius + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float lx = valueToX(leftValue);
        float rx = valueToX(rightValue);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(trackColor);
        canvas.drawRect(trackStart(), cy - barHeight / 2f, trackStart() + trackWidth(), cy + barHeight / 2f, paint);
        paint.setColor(progressColor);
        canvas.drawRect(lx, cy - barHeight / 2f, rx, cy + barHeight / 2f, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(lx, cy, thumbRadius, paint);
        canvas.drawCircle(rx, cy, thumbRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(barHeight / 2f);
        paint.setColor(progressColor);
        canvas.drawCircle(lx, cy, thumbRadius - barHeight / 2f, paint);
        canvas.drawCircle(rx, cy, thumbRadius - barHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float dl = Math.abs(x - valueToX(leftValue));
                float dr = Math.abs(x - valueToX(rightValue));
                // When the thumbs overlap, a touch right of them takes the right one.
                dragging = dl < dr || (dl == dr && x < valueToX(leftValue)) ? 0 : 1;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, dragging == 0);
                }
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging >= 0) {
                    moveThumb(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging >= 0) {
                    moveThumb(x);
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, dragging == 0);
                    }
                }
                dragging = -1;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        float value = xToValue(x);
        if (dragging == 0) {
            applyValue(Math.min(value, rightValue - minInterval), rightValue, true);
        } else {
            float right = clamp(value, leftValue + minInterval, maxValue);
            applyValue(leftValue, right, true);
        }
    }
}
