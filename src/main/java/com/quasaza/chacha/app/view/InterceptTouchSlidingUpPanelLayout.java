package com.quasaza.chacha.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * A sliding-up panel that can stop taking touches away from its children (for example while a
 * child pager is swiped sideways). Interception is on by default.
 */
public class InterceptTouchSlidingUpPanelLayout extends SlidingUpPanelLayout {
    private boolean interceptEnabled = true;

    public InterceptTouchSlidingUpPanelLayout(Context context) {
        super(context);
    }

    public InterceptTouchSlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptTouchSlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setInterceptEnabled(boolean interceptEnabled) {
        this.interceptEnabled = interceptEnabled;
    }

    public boolean isInterceptEnabled() {
        return interceptEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!interceptEnabled) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // A pointer that left the view mid-gesture; the gesture is dropped.
            return false;
        }
    }
}
