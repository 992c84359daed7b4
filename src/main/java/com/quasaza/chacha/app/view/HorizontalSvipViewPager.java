/*
 * A ViewPager whose swiping can be switched off and whose height wraps its tallest attached child.
 * When swipeEnabled is false both touch hooks return false, so the pager neither intercepts drags
 * from its pages nor consumes touches itself.
 */
package com.quasaza.chacha.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HorizontalSvipViewPager extends ViewPager {
    private static final Logger log = LoggerFactory.getLogger(HorizontalSvipViewPager.class);

    private boolean swipeEnabled = true;

    public HorizontalSvipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeEnabled){
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    /**
     * Measures each attached child with the pager's width spec and an unbounded height, then fixes
     * the pager to the tallest result. For children of 300 and 450 px the pager becomes exactly
     * 450 px tall. With no children, or all measuring 0, the incoming height spec is kept.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) height = h;
        }

        if (height != 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipeEnabled) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    public void setEnableSwipe(boolean enableSwipe) {
        this.swipeEnabled = enableSwipe;
    }
}
