/*
 * A RecyclerView that asks its parent not to intercept on each intercept pass, so the list keeps
 * the gestures it receives.
 */
package com.quasaza.chacha.app.view;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RequestInterceptRecycleView extends RecyclerView {
    private static final Logger logger = LoggerFactory.getLogger(RequestInterceptRecycleView.class);

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        logger.debug("onInterceptTouchEvent :{}", e.getAction());
        // This call needs the view to be attached, because getParent is null before that.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(e);
    }

    protected RequestInterceptRecycleView() {
        super(null);
    }
}
