/*
 * Turns raw touches on a view into a horizontal offset reported to a CallBack. A press records its
 * start point, and each move reports the finger's x distance from it. Release picks left, right or
 * back by comparing that distance with the CallBack's threshold, while cancel always goes back.
 * swipeToDirection then animates from the last distance to minus or plus the view's width, or to 0
 * with an overshoot, reporting each frame through onAnimationUpdate and, for left or right only,
 * calling onSwipeCompleted at the end.
 */
package com.quasaza.chacha.app.widget.swipecard.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

public class SwipeTouchHelper implements ValueAnimator.AnimatorUpdateListener{
    /**
     * The press point and the finger's distance from it; deltaX is also where the next animation
     * starts.
     */
    float downX = 0;
    float downY = 0;
    float deltaX = 0;
    float deltaY = 0;
    VelocityTracker velocityTracker;
    private float targetTranslation;
    private float startTranslation;
    private View targetView;
    private ValueAnimator animator;
    private CallBack callBack;

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (null != velocityTracker) {
                velocityTracker.addMovement(event);
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    deltaX = 0;
                    deltaY = 0;
                    resetVelocityTracker();
                    break;
                case MotionEvent.ACTION_MOVE:
                    updateDelta(event);
                    notifySwiping();
                    break;
                case MotionEvent.ACTION_UP:
                    int swipeDirection = computeSwipeDirection();
                    swipeToDirection(swipeDirection);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (null != velocityTracker) {
                        velocityTracker.clear();
                    }
                    swipeToDirection(0);
                    break;
            }
            // Always consumes the event, so the later moves and the release keep arriving at this
            // listener.
            return true;
        }
    };

    // 8 = right, 4 = left, 0 = back to the start position
    private int computeSwipeDirection() {
        // For example, threshold 0.4 on a 1000-pixel view needs more than 400 px; exactly 400
        // returns 0. Without a CallBack the result is always 0.
        if (null != callBack && Math.abs(deltaX) > callBack.getSwipeThreshold() * targetView.getWidth()) {
            if (deltaX > 0) {
                return 8;
            } else if (deltaX < 0) {
                return 4;
            }
        }
        return 0;
    }

    /**
     * Each press replaces the tracker, recycling the old one first.
     */
    private void resetVelocityTracker() {
        if (null != velocityTracker)
            velocityTracker.recycle();
        velocityTracker = VelocityTracker.obtain();
    }

    private void updateDelta(MotionEvent event) {
        deltaX = event.getX() - downX;
        deltaY = event.getY() - downY;
    }

    private void notifySwiping() {
        if (null != callBack)
            callBack.onTranslationChanged(deltaX);
    }

    public boolean isAnimating(){
        return null!=animator&&animator.isStarted();
    }

    /**
     * Ignored while animating or with no target. It starts from deltaX, the offset of the current
     * drag; each ACTION_DOWN resets it to 0, so a tap starts from 0.
     */
    public void swipeToDirection(int direction){
        if (isAnimating() || null==targetView){
            Log.e("SwipeTouchHelper","swipeForDirection: animator is already running");
            return;
        }
        startTranslation = deltaX;
        switch (direction){
            case 4:
                targetTranslation = -targetView.getWidth();
                break;
            case 8:
                targetTranslation = targetView.getWidth();
                break;
            default:
                targetTranslation = 0;
        }
        // A single animator, created lazily, runs every swipe from 0 to 1; onAnimationUpdate maps
        // its fraction between the start and the target.
        if(null==animator){
            animator = ValueAnimator.ofFloat(0,1);
            animator.addUpdateListener(this);
        }
        // When the offset is already at the target, nothing animates and onSwipeCompleted is not
        // called.
        if (startTranslation==targetTranslation){
            return;
        }
        animator.setDuration(CardConfigConstant.ANIMATION_DURATION);
        // A return to 0 overshoots past rest before settling; left and right swipes move at
        // constant speed.
        if (direction==0){
            animator.setInterpolator(new OvershootInterpolator(2));
        }else{
            animator.setInterpolator(new LinearInterpolator());
        }
        // Old listeners are dropped so an earlier direction is not reported again; a return to 0
        // reports nothing.
        animator.removeAllListeners();
        if(direction != 0){
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (null!=callBack) {
                        callBack.onSwipeCompleted(direction);
                    }
                }
            });
        }
        animator.start();

    }
    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float animatedFraction = animator.getAnimatedFraction();
        // The fraction is interpolated, so the overshoot briefly carries the offset past 0. For
        // example, start 120 and target −1080 at fraction 0.5 give −480.
        float currentTranslation = startTranslation+animatedFraction*(targetTranslation-startTranslation);
        if(null!= callBack)
            callBack.onTranslationChanged(currentTranslation);
    }
    /**
     * Receives every offset in pixels, supplies the threshold as a fraction of the view width, and
     * is told the final direction, 4 or 8.
     */
    public interface CallBack {
        void onTranslationChanged(float dx);
        float getSwipeThreshold();
        void onSwipeCompleted(int direction);
    }

}
