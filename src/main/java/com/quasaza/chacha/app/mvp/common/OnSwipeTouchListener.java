/*
 * Turns touches on a view into four swipe callbacks: onTouch feeds every event to a gesture
 * detector, whose fling handler measures travel and speed on the dominant axis and calls
 * onSwipeLeft, onSwipeRight, onSwipeUp or onSwipeDown. Subclasses override the callbacks they
 * need; the defaults do nothing.
 */
package com.quasaza.chacha.app.mvp.common;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OnSwipeTouchListener implements View.OnTouchListener {

    private static final Logger LOGGER =
            LoggerFactory.getLogger(OnSwipeTouchListener.class);

    private GestureDetectorCompat gestureDetector;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Built lazily on the first touch because it needs the view's context; later touches, even
        // from another view, reuse it.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetectorCompat(v.getContext(), new GestureListener());
        }
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeDown() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onSwipeUp() {
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        OnSwipeTouchListener touchListener = OnSwipeTouchListener.this;

        /**
         * Claiming the down event keeps the rest of the gesture coming, without which no fling is
         * reported.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                LOGGER.debug("diffX {} diffY {} velocityY {}", diffX, diffY, velocityY);
                // The dominant axis decides the swipe direction; both distance and velocity must pass the threshold
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    // Both thresholds are 100, distance in pixels and velocity in pixels per
                    // second; e.g. diffX 150, diffY 40 and velocityX 300 call onSwipeRight.
                    if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                        if (diffX > 0) {
                            touchListener.onSwipeRight();
                        } else {
                            touchListener.onSwipeLeft();
                        }
                        result = true;
                    }
                } else if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                    if (diffY > 0) {
                        touchListener.onSwipeDown();
                    } else {
                        touchListener.onSwipeUp();
                    }
                    result = true;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return result;
        }
    }
}
