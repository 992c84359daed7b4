/*
 * A ViewPager with a flag that, when cleared through setEnableSwipe, makes both touch hooks return
 * false, so users cannot drag between pages. Page changes made in code still work.
 */
package com.quasaza.chacha.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HorizontalViewPager extends ViewPager {
    private static final Logger log = LoggerFactory.getLogger(HorizontalViewPager.class);

    /**
     * Read on every touch event, so a change applies from the next event onward.
     */
    private boolean swipeEnabled = true;

    public HorizontalViewPager(Context context, AttributeSet attrs) {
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
