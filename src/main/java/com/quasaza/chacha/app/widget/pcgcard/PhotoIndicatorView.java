/*
 * A row of rounded segments, one per photo, with a solid segment that slides to the selected
 * photo. onMeasure splits the width equally among count items and insets each segment by half the
 * view's height. selectItem records the old and new index and runs a 200ms animation. Each frame,
 * onDraw interpolates the solid segment between the two positions by animProgress.
 */
package com.quasaza.chacha.app.widget.pcgcard;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PhotoIndicatorView extends View {

    private static final Logger logger = LoggerFactory.getLogger("PhotoIndicatorView");

    private Paint bgPaint;
    private Paint selectedPaint;
    private Rect indicatorBounds;
    private RectF indicatorRect;
    private float cornerRadius;
    private int measuredWidth;
    private int count;
    private int padding;
    private int itemWidth;
    private int indicatorHeight;
    private int selectedIndex;

    /**
     * The position the solid segment slides from during the current animation.
     */
    private int previousIndex;

    private ValueAnimator moveAnimator;
    /**
     * Package-private so PhotoIndicatorProgressListener can write it. It starts at 1, so before
     * any animation the solid segment is drawn at the selected index.
     */
    float animProgress;

    public PhotoIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Light segments for every photo, a solid one sliding over them for the selected photo.
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(0x66FFFFFF);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(0xFFFFFFFF);
        indicatorBounds = new Rect();
        indicatorRect = new RectF();
        animProgress = 1f;
        moveAnimator = ValueAnimator.ofFloat(0f, 1f);
        moveAnimator.setDuration(200);
        moveAnimator.addUpdateListener(animation -> {
            animProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    /**
     * Refuses hidden views, the current index and out-of-range values. A call made during a slide
     * starts the new slide from the old target, not from the drawn position.
     */
    public boolean selectItem(int index) {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        if (index == selectedIndex || index < 0 || index >= count) {
            return false;
        }
        previousIndex = selectedIndex;
        selectedIndex = index;
        moveAnimator.start();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Half the height is used as the inset on each side of every segment.
        padding = height / 2;

        int width = resolveWidth(getSuggestedMinimumWidth(), widthMeasureSpec, height);

        setMeasuredDimension(width,

                height);
        measuredWidth = getMeasuredWidth();
        indicatorHeight = getMeasuredHeight();
        // Half the height gives each segment fully rounded ends.
        cornerRadius = (indicatorHeight + 0.5f) / 2;
        if (count > 0) {
            // Integer division leaves leftover pixels unused at the end: a width of 100 across 3
            // items gives 33 each, with 1px spare.
            itemWidth = measuredWidth / count;
        } else {
            itemWidth = 0;
        }
    }

    /**
     * The first argument is a size, not a spec. AT_MOST is capped at the limit: with height 6 and
     * padding 3, 5 items give 5 * 12 = 60 when that fits.
     */
    public int resolveWidth(int widthMeasureSpec, int measureSpec, int height) {
        int result = widthMeasureSpec;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case View.MeasureSpec.AT_MOST:
                result = Math.min(count * (height + padding * 2), specSize);
                break;
            // EXACTLY takes the given size, whatever the count.
            case View.MeasureSpec.EXACTLY:

                result = specSize;
                break;
            // UNSPECIFIED keeps the suggested minimum width passed in as the first argument.
            case View.MeasureSpec.UNSPECIFIED:

                break;
        }

        logger.debug("getWidthSize : count = {},result = {}", count, result);
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) {
            return;
        }

        for (int i = 0; i < count; i++) {
            // With itemWidth 30 and padding 3, segment 1 spans 33 to 57.
            indicatorBounds.set(i * itemWidth + padding, 0, (i + 1) * itemWidth - padding, indicatorHeight);
            indicatorRect.set(indicatorBounds);
            canvas.drawRoundRect(indicatorRect, cornerRadius, cornerRadius, bgPaint);
        }

        // slide the selected indicator from the previous position towards the new one
        float startLeft = previousIndex * itemWidth + padding;
        // With previous index 0, selected index 2, itemWidth 30, padding 3 and progress 0.5, the
        // slide starts at 3 and ends at 63, so l is 33.
        float l = startLeft + (selectedIndex * itemWidth + padding - startLeft) * animProgress;
        indicatorBounds.set((int) l, 0, (int) (l + itemWidth - padding * 2), indicatorHeight);
        indicatorRect.set(indicatorBounds);
        canvas.drawRoundRect(indicatorRect, cornerRadius, cornerRadius, selectedPaint);
    }

    /**
     * Resets the selection to the first item. requestLayout makes onMeasure compute itemWidth
     * again for the new count.
     */
    public void setCount(int count) {
        this.count = count;
        selectedIndex = 0;
        requestLayout();
    }
}
