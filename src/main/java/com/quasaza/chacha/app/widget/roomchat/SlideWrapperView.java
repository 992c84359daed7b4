/*
 * Wraps a content view that the user can drag sideways to hide or bring back.
 * onInterceptTouchEvent takes the gesture from children once a mostly horizontal move passes the
 * touch slop, and onTouchEvent then turns the horizontal distance into a ratio of slideDistance.
 * While the finger moves, the content follows that ratio; on release it snaps to shown or hidden,
 * and slidingRight records the result. The outcome goes to both SlideClearConditionHelper and the
 * SlideListener, and setup must bind the content before anything moves.
 */
package com.quasaza.chacha.app.widget.roomchat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.app.helper.SlideClearConditionHelper;
import com.quasaza.chacha.app.util.DensityUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SlideWrapperView extends FrameLayout {

    /**
     * Drag length in pixels, 100dp, that counts as a full slide.
     */
    private final int slideDistance;
    /**
     * Replaced by the system's scaled touch slop in the constructor.
     */
    private int touchSlop = DensityUtil.dpToPx(8);
    private Logger logger = LoggerFactory.getLogger(this.getClass());

    private boolean slidingRight;
    private SlideWrapperView.SlideListener slideListener;

    public SlideWrapperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        slideDistance = DensityUtil.dpToPx(100);
        initTouchSlop();
    }

    /**
     * Arguments follow the onSlide order: ratio, slidingRight state, whether the finger was
     * lifted, and the clamped drag value on release. On release the helper gets show() when the
     * content ends hidden and hideSilently() when it ends shown; while moving, any pending hide is
     * cancelled.
     */
    private void dispatchResult(float leftRatio, boolean start, boolean up, float rightRatio){
        logger.debug("dispatchResult :{}, isRight:{}, isResult:{}, startValue:{}", leftRatio, start, up, rightRatio);
        if(up){
            if(start){
                SlideClearConditionHelper.getInstance().show();
            }else{
                SlideClearConditionHelper.getInstance().hideSilently();
            }
        }else{
            SlideClearConditionHelper.getInstance().cancelPendingHide();
        }
        // On release the content settles shown or hidden; while moving it follows the finger.
        moveContent(up ? (start ? 0f : 1f) : leftRatio, up);
        if(slideListener != null){
            slideListener.onSlide(leftRatio, start, up, rightRatio);
        }
    }


    private int interceptStartX, interceptStartY;
    private boolean isDragging;

    private void initTouchSlop(){
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        touchSlop = vc.getScaledTouchSlop();
    }

    public interface SlideListener{
        /**
         * Receives each ratio passed by dispatchResult and showMessages; lastValue is 0 during a
         * move.
         */
        void onSlide(float ratio, boolean isRight, boolean isResult, float lastValue);

        /**
         * A listener with nothing to slide away answers false, and no drag is claimed.
         */
        default boolean hasMessages() {
            return true;
        }

        /**
         * Asks the listener to redraw its unread notice; jump counts one more unread message.
         */
        default void refreshMessageNotice(boolean jump) {
        }
    }

    /**
     * Content bound by setup: it follows the slide, moved right by the hidden part of the width.
     */
    private View slideContent;

    public void setup(View content, SlideWrapperView.SlideListener listener) {
        slideContent = content;
        setSlideListener(listener);
    }

    /**
     * A full slide to the right hides the content; that state is the slidingRight flag.
     */
    public boolean isMessagesHidden() {
        return slidingRight;
    }

    /**
     * Back to the start state without dispatching: content shown and in place.
     */
    public void reset() {
        resetSliding();
        moveContent(1f, false);
    }

    /**
     * Brings the hidden content back (animated or at once) and tells the listener, as a finished
     * slide to the shown state.
     */
    public void showMessages(boolean animate) {
        // Unlike a real release, this does not call the helper.
        slidingRight = false;
        moveContent(1f, animate);
        if (slideListener != null) {
            slideListener.onSlide(1f, false, true, 1f);
        }
    }

    /**
     * Ratio 1 gives translation 0 and ratio 0 gives the full width. A negative ratio counts by its
     * absolute value, so -0.25 gives three quarters of the width. Any running animation is
     * cancelled first so it cannot finish over the new position.
     */
    private void moveContent(float shownRatio, boolean animate) {
        if (slideContent == null) {
            return;
        }
        float x = (1f - Math.abs(shownRatio)) * getWidth();
        slideContent.animate().cancel();
        if (animate) {
            slideContent.animate().translationX(x).setDuration(200).start();
        } else {
            slideContent.setTranslationX(x);
        }
    }

    /**
     * Changes only the flag; the content is not moved and nothing is dispatched.
     */
    public void setSlidingRight(boolean slidingRight) {
        this.slidingRight = slidingRight;
    }

    /**
     * Same as setSlideListener; the bound content is left as it is.
     */
    public void bindSlideListener(SlideWrapperView.SlideListener listener){
        setSlideListener(listener);
    }

    public void resetSliding() {
        slidingRight = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Also seeds startX and startY. Once this method intercepts a move, onTouchEvent
                // receives the gesture from that move on and never sees this ACTION_DOWN.
                interceptStartX = (int) (ev.getX() + 0.5f);
                interceptStartY = (int) (ev.getY() + 0.5f);
                startX = ev.getX();
                startY = ev.getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int currentX = (int) (ev.getX() + 0.5f);
                int currentY = (int) (ev.getY() + 0.5f);

                // intercept only horizontal drags beyond the touch slop
                if(!isDragging && (slideListener == null || slideListener.hasMessages())) {
                    int diffX = currentX - interceptStartX;
                    int diffY = currentY - interceptStartY;
                    boolean consume = Math.abs(diffX) > touchSlop && Math.abs(diffX) > Math.abs(diffY);
                    isDragging = consume;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
            case MotionEvent.ACTION_UP:
                isDragging = false;
                break;
        }
        return isDragging;
    }

    float startX,startY;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float currentX = event.getX() + 0.5f;

                // Example at density 3, where slideDistance is 300px: a 150px drag gives 0.5. Less
                // than 0.01 of a slide counts as a tap and is not handled.
                float result = (currentX - startX) / slideDistance;

                if(Math.abs(result) < 0.01){
                    return false;
                }
                // on release the slide snaps to either fully open or fully closed
                if(slidingRight){
                    // From hidden, only a left drag counts. A full -1 clears slidingRight and
                    // dispatches -1, which shows the content; anything shorter keeps it hidden and
                    // dispatches 0.
                    if(result < 0){
                        result = result < -1 ? -1 : result;
                        float lastResult = result;
                        result = -1 < result ? 0 : result;
                        boolean isResult = result == 0;
                        slidingRight = isResult;
                        dispatchResult(result, isResult, true, lastResult);
                    }
                }else{
                    // From shown, only a right drag counts. A drag reaching 1 sets slidingRight
                    // and dispatches 0, which hides the content; a shorter one such as 0.5 snaps
                    // back by dispatching 1 with lastValue 0.5.
                    if(result > 0){
                        result = result > 1 ? 1 : result;
                        float lastResult = result;
                        result = result < 1 ? 0 : result;
                        boolean isResult = result == 1;
                        slidingRight = isResult;
                        dispatchResult(1 - result, isResult, true, 1 - lastResult);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = event.getX() + 0.5f;
                float currentY = event.getY() + 0.5f;
                result = (currentX - startX) / slideDistance;
                // Moves that are tiny or more vertical than horizontal are not tracked.
                if(Math.abs(result) < 0.01 || Math.abs(currentX - startX) < Math.abs(currentY - startY)){
                    return false;
                }
                if(slidingRight){
                    if(result < 0){
                        result = result < -1 ? -1 : result;
                        // While hidden, the negative ratio is passed as is, and moveContent uses
                        // its absolute value, so -0.5 brings the content halfway back.
                        dispatchResult(result, slidingRight, false, 0);
                    }
                }else{
                    if(result > 0){
                        result = result > 1 ? 1 : result;
                        // While shown, a 0.5 drag passes 0.5, moving the content half its width to
                        // the right.
                        dispatchResult(1 - result, slidingRight, false, 0);
                    }
                }
                break;
        }
        return true;
    }

    public void setSlideListener(SlideWrapperView.SlideListener slideListener) {
        this.slideListener = slideListener;
    }

}
