/*
 * Plays a one-time guide animation in which a ball slides right and then left across a background,
 * and tells a listener when each slide starts and when the whole guide ends. The steps chain
 * through animator end callbacks in the order animateHintRight, animateSlideRight,
 * animateHintLeft, animateSlideLeft. The two slide steps are started from a delayed main-thread
 * post. Every step first checks guideFinished, the one piece of state they share, so detaching the
 * view stops the chain at its next step. The guide starts when the view is attached or becomes
 * visible, and runs at most once per instance.
 */
package com.quasaza.chacha.app.widget.roomchat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.quasaza.chacha.app.util.MainHandlerUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SlideGuideView extends FrameLayout {
    private Logger logger = LoggerFactory.getLogger(SlideGuideView.class);

    @BindView(2131362472)
    ImageView mArrow;
    @BindView(2131362473)
    ImageView mBall;
    @BindView(2131363960)
    View mBkg;
    @BindView(2131363873)
    TextView mTvNotice;
    /**
     * Sign applied to every translation. With 1 the hints and slides go right then left, and -1
     * would mirror them. Nothing in this class changes it.
     */
    private int direction = 1;
    /**
     * Three states: null before the guide has started, false while it runs, and true once it ends
     * or the view is detached.
     */
    private Boolean guideFinished;

    Listener listener;

    /**
     * Callbacks for the two slide steps, invoked from animator listener callbacks.
     */
    public interface Listener {
        /**
         * off is true for the rightward slide and false for the leftward one. duration is the
         * slide animator's fixed 500 ms length.
         */
        void onSlide(boolean off, int duration);

        /**
         * Called once, after the leftward slide ends and the guide has been marked finished.
         */
        void onSlideEnd();
    }

    protected SlideGuideView() {
        super(null);
    }

    public SlideGuideView(Context context) {
        super(context);
    }

    public SlideGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nothing resets the flag once it is set, so the guide cannot run again on this instance.
     */
    private void markFinished() {
        this.guideFinished = Boolean.TRUE;
    }

    //判断能不能停止所有动画
    private boolean isFinished() {
        // The null check must come before unboxing. A null value (not started) and a false value
        // (running) both report not finished.
        if (guideFinished != null && guideFinished) {
            return true;
        }
        return false;
    }

    /**
     * Runs from a post made 1000 ms earlier, so the finished check is repeated here; a detach
     * during that wait keeps the set from starting.
     */
    private void startLeftAnimation(final AnimatorSet set) {
        if (!isFinished()) {
            set.start();
        }
    }

    /**
     * Same re-check as startLeftAnimation, for the rightward slide posted by animateSlideRight.
     */
    private void startRightAnimation(final AnimatorSet set) {
        if (!isFinished()) {
            set.start();
        }
    }

    /**
     * Runs from the post in startGuide, and the view may have been detached before that post ran.
     */
    private void startFirstHint() {
        if (!isFinished()) {
            this.animateHintRight();
        }
    }

    /**
     * The fixed 500 passed to onSlide matches setDuration in both slide steps, so the three values
     * must change together.
     */
    private void notifyListener(boolean off) {
        logger.debug("slide(): off = {}", off);
        if (listener != null) {
            listener.onSlide(off, 500);
        }
    }

    /**
     * Final step: the ball moves left by the arrow width while the background slides back from its
     * own width to zero. When it ends, the guide is marked finished and onSlideEnd fires. For
     * example, with a 120 px arrow and a 300 px background, over 500 ms the ball goes 0 to -120
     * and the background 300 to 0.
     */
    private void animateSlideLeft() {
        if (isFinished()) {
            return;
        }
        // All four views, the background included, stay hidden through the 1000 ms wait before the
        // set starts. onAnimationStart then shows only the background and the ball.
        this.mTvNotice.setVisibility(INVISIBLE);
        this.mArrow.setVisibility(INVISIBLE);
        this.mBall.setVisibility(INVISIBLE);
        this.mBkg.setVisibility(INVISIBLE);
        final AnimatorSet set = new AnimatorSet();
        ObjectAnimator ball = ObjectAnimator.ofFloat(this.mBall, TRANSLATION_X,
                0, -direction * this.mArrow.getWidth());
        ObjectAnimator bkg = ObjectAnimator.ofFloat(this.mBkg, TRANSLATION_X,
                direction * this.mBkg.getWidth(), 0);
        set.playTogether(ball, bkg);
        set.setDuration(500L);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animation) {
                mBkg.setVisibility(VISIBLE);
                mBall.setVisibility(VISIBLE);
                notifyListener(false);
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                mBall.setVisibility(INVISIBLE);
                // Marked before onSlideEnd, so the state is already final when the listener runs.
                markFinished();
                if (listener != null) {
                    listener.onSlideEnd();
                }
            }
        });
        // The set starts one second later on the main thread, and startLeftAnimation re-checks the
        // flag at that time.
        MainHandlerUtil.getMainHandler().postDelayed(() -> startLeftAnimation(set), 1000L);
    }

    /**
     * Prepares the leftward hint: it swaps the arrow image, re-anchors the ball to the arrow, and
     * fades the arrow in while the ball moves left by the arrow width. This runs for 1000 ms after
     * a 1000 ms start delay, and its end starts animateSlideLeft.
     */
    private void animateHintLeft() {
        if (isFinished()) {
            return;
        }
        this.mBall.setVisibility(INVISIBLE);
        this.mArrow.setVisibility(INVISIBLE);
        this.mTvNotice.setVisibility(INVISIBLE);
        // The arrow image is changed here, and no later step restores it.
        this.mArrow.setImageResource(2131232378);
        // The cast assumes the ball's parent is a RelativeLayout and throws otherwise. One rule is
        // removed and another is added that refers to the arrow's id, which repositions the ball
        // relative to the arrow for the leftward run.
        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.mBall.getLayoutParams();
        lp.removeRule(19);
        lp.addRule(18, this.mArrow.getId());
        // Setting the params again is what makes the changed rules take effect in a new layout
        // pass.
        this.mBall.setLayoutParams(lp);
        // The rightward slide left the ball offset by the arrow width; clearing the offset puts it
        // at its newly anchored spot.
        this.mBall.setTranslationX(0.0f);
        final AnimatorSet set = new AnimatorSet();
        ObjectAnimator ball = ObjectAnimator.ofFloat(this.mBall, TRANSLATION_X,
                0, -direction * this.mArrow.getWidth());
        ObjectAnimator light = ObjectAnimator.ofFloat(this.mArrow,
                View.ALPHA, 0.0f, 1.0f);
        set.playTogether(ball, light);
        set.setDuration(1000L);
        // The start delay gives a one-second pause after the rightward slide, matching the post
        // delay used before each slide.
        set.setStartDelay(1000L);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animation) {
                // The rightward slide left the background moved by its full width, and this puts
                // it back at zero as the hint starts.
                mBkg.setTranslationX(0.0f);
                mTvNotice.setVisibility(VISIBLE);
                mArrow.setVisibility(VISIBLE);
                mBall.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                // Chains to the final slide, which checks the flag itself.
                animateSlideLeft();
            }
        });
        set.start();
    }

    /**
     * First step: it hides the ball, arrow and notice, then over 1000 ms fades the arrow in while
     * the ball moves right by the arrow width. All three are shown when the set starts, and its
     * end chains to animateSlideRight.
     */
    private void animateHintRight() {
        if (isFinished()) {
            return;
        }
        this.mBall.setVisibility(INVISIBLE);
        this.mArrow.setVisibility(INVISIBLE);
        this.mTvNotice.setVisibility(INVISIBLE);
        final AnimatorSet set = new AnimatorSet();
        // The target uses the arrow's current width, so a width of 0 (view not yet laid out) gives
        // no movement.
        ObjectAnimator ball = ObjectAnimator.ofFloat(this.mBall, TRANSLATION_X, 0, direction * this.mArrow.getWidth());
        ObjectAnimator light = ObjectAnimator.ofFloat(this.mArrow, View.ALPHA, 0.0f, 1.0f);
        set.playTogether(ball, light);
        set.setDuration(1000L);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animation) {
                mBall.setVisibility(VISIBLE);
                mArrow.setVisibility(VISIBLE);
                mTvNotice.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                animateSlideRight();
            }
        });
        set.start();
    }

    /**
     * Moves the ball and the background right together over 500 ms, the background by its own
     * width so it slides fully aside; a 300 px background goes from 0 to 300. On start the
     * listener gets onSlide(true, 500). On end the ball hides and the leftward hint begins.
     */
    private void animateSlideRight() {
        if (isFinished()) {
            return;
        }
        this.mBall.setVisibility(INVISIBLE);
        this.mArrow.setVisibility(INVISIBLE);
        this.mTvNotice.setVisibility(INVISIBLE);
        final AnimatorSet set = new AnimatorSet();
        ObjectAnimator ball = ObjectAnimator.ofFloat(this.mBall, TRANSLATION_X,
                0, this.direction * this.mArrow.getWidth());
        ObjectAnimator bkg = ObjectAnimator.ofFloat(this.mBkg, TRANSLATION_X,
                0, this.direction * this.mBkg.getWidth());
        set.playTogether(ball, bkg);
        set.setDuration(500L);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animation) {
                mBall.setVisibility(VISIBLE);
                notifyListener(true);
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                mBall.setVisibility(INVISIBLE);
                animateHintLeft();
            }
        });
        // Waits one second before starting, and startRightAnimation re-checks the flag at that
        // point.
        MainHandlerUtil.getMainHandler().postDelayed(() -> startRightAnimation(set), 1000L);
    }

    // Starts only once: guideFinished stays non-null after the first start
    private void startGuide() {
        logger.debug("startAnim");
        if (guideFinished != null) {
            return;
        }
        // Set to false before posting, so a second attach or visibility change while the first
        // step is still queued returns early.
        guideFinished = false;
        // From this post the run takes about six seconds: hint right at 0 to 1000 ms, slide right
        // at 2000 to 2500, hint left at 3500 to 4500, and slide left at 5500 to 6000.
        MainHandlerUtil.getMainHandler().post(() -> startFirstHint());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startGuide();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Setting the flag stops the chain at its next check. Because the flag never returns to
        // null, attaching the view again does not restart the guide.
        markFinished();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only VISIBLE starts the guide, and hiding the view does not stop one already running.
        if (visibility == VISIBLE) {
            startGuide();
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setListener(final Listener listener) {
        this.listener = listener;
    }
}
