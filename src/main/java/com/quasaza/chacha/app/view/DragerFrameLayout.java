/*
 * Adds optional ViewDragHelper dragging to a RevealLayout. The helper only drives a drag when the
 * gesture is mostly vertical and dragging is enabled. Mostly horizontal gestures are left for the
 * parent to intercept. setDragHelper must run before any dragging, interception or settling
 * happens.
 */
package com.quasaza.chacha.app.view;

import android.util.AttributeSet;

import android.content.Context;

import android.view.MotionEvent;

import androidx.customview.widget.ViewDragHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DragerFrameLayout extends RevealLayout {
    private static final Logger logger = LoggerFactory.getLogger(DragerFrameLayout.class);
    private ViewDragHelper dragHelper;
    private boolean dragerEnabled;
    private float lastX;
    private float lastY;
    private float totalDx;
    private float totalDy;

    public DragerFrameLayout(Context context) {
        super(context);
    }

    public DragerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void computeScroll() {
        // The helper keeps settling while it returns true, and each invalidate brings another
        // computeScroll until the view comes to rest.
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    /**
     * Returns null until setDragHelper has been called.
     */
    public ViewDragHelper getDragHelper() {
        if (dragHelper != null) {
            return dragHelper;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Without a helper, this falls back to RevealLayout's own interception.
		if(dragHelper !=null){
			return dragHelper.shouldInterceptTouchEvent(ev);
		}
		return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN does not reach the helper here. It only resets the baseline and the running
                // totals for the new gesture.
                lastX = event.getX();
                lastY = event.getY();
                totalDx = 0f;
                totalDy = 0f;
                break;

            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float currentY = event.getY();
                // The totals add absolute steps. For example, moves of (3,5) then (4,2) give
                // totalDx 7 and totalDy 7, which is not less, so the else branch lets the parent
                // intercept.
                totalDx += Math.abs(currentX - lastX);
                totalDy += Math.abs(currentY - lastY);
                lastX = currentX;
                lastY = currentY;

                if (totalDx < totalDy) {
                    // On a vertical-dominant move the parent is blocked from stealing the gesture,
                    // and the move goes to the helper only if dragging is enabled.
                    requestDisallowInterceptTouchEvent(true);
	    			if(dragHelper !=null && dragerEnabled){
	    				dragHelper.processTouchEvent(event);
					}
                } else {
                    requestDisallowInterceptTouchEvent(false);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
	    		if(dragHelper !=null && dragerEnabled){
	    			dragHelper.processTouchEvent(event);
				}
                break;

            case MotionEvent.ACTION_UP:
	    		if(dragHelper !=null && dragerEnabled){
	    			dragHelper.processTouchEvent(event);
				}
                break;
        }
        // Returning true consumes DOWN, so the later MOVE, UP and CANCEL events keep arriving
        // here.
        return true;
    }

	public void setDragHelper(ViewDragHelper.Callback callback){
		// A sensitivity of 1.0f keeps the helper's default touch slop, and each call replaces any
		// earlier helper.
		dragHelper = ViewDragHelper.create(this,1.0f, callback);
	}

    /**
     * This flag only gates processTouchEvent in onTouchEvent, while interception through the
     * helper still runs.
     */
    public void setmIsDrager(boolean isDrager) {
        this.dragerEnabled = isDrager;
    }
}
