/*
 * Drives an overlay that counts down, plays a scroll animation, holds a loading animation while a
 * lottery result is awaited, and then reveals a gem, coin or empty result with a claim panel.
 * startCountDown begins the sequence. When the scroll animation ends, the listener's
 * onScrollAnimationEnd runs, and setLotteryResult is expected after that, because its timing is
 * measured from that moment. One Handler runs the delayed steps, and reset cancels the timer and
 * every pending post before hiding everything. The panel's confirm button passes claimId back
 * through Listener.onClaimReward.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.response.EasterMatchLotteryResponse;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.github.lzyzsd.circleprogress.DonutProgress;

public class EasterEventView implements BaseDiscoverView {
    private View rootView;

    @BindView(R.id.content_progress)
    View mProgressContent;

    @BindView(R.id.progress)
    DonutProgress mProgress;

    @BindView(R.id.time)
    TextView mTime;

    @BindView(R.id.content_result)
    View mResultContent;

    @BindView(R.id.result_des)
    TextView mResultDes;

    @BindView(R.id.result_confirm)
    TextView mResultConfirm;

    @BindView(R.id.scroll_anim)
    LottieAnimationView mScrollAnim;

    @BindView(R.id.loading_anim)
    LottieAnimationView mLoadingAnim;

    @BindView(R.id.result_gem_anim)
    LottieAnimationView mResultGemAnim;

    @BindView(R.id.result_coin_anim)
    LottieAnimationView mResultCoinAnim;

    @BindView(R.id.result_empty_anim)
    LottieAnimationView mResultEmptyAnim;

    /**
     * Only one timer exists at a time: startCountDown cancels the previous timer before replacing
     * it, and reset cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created with no Looper argument, so it posts to the thread that built this view. It carries
     * the 1500 ms panel delay and the minimum-loading delay.
     */
    private Handler handler;

    /**
     * Set by setLotteryResult. relationType 1 selects the gem path, 2 the coin path, and any other
     * value shows neither.
     */
    private EasterMatchLotteryResponse.MatchLottery matchLottery;
    /**
     * showLotteryAnim needs a value above zero to show a reward, and onResultConfirmClick ignores
     * zero.
     */
    private long claimId;
    /**
     * Set when the scroll animation ends, which is when the loading animation appears.
     * setLotteryResult measures elapsed loading time from it.
     */
    private long startTime;

    private Listener listener;

    public EasterEventView(View view) {
        rootView = view;
        // The bind must come first, since every later line uses bound views. Each Lottie view is
        // then sized with WindowUtil.getScreenSize() for both width and height.
        ButterKnife.bind(this, view);
        handler = new Handler();
        MarginUtil.setViewSize(mScrollAnim, WindowUtil.getScreenSize(), WindowUtil.getScreenSize());
        MarginUtil.setViewSize(mLoadingAnim, WindowUtil.getScreenSize(), WindowUtil.getScreenSize());
        MarginUtil.setViewSize(mResultGemAnim, WindowUtil.getScreenSize(), WindowUtil.getScreenSize());
        MarginUtil.setViewSize(mResultCoinAnim, WindowUtil.getScreenSize(), WindowUtil.getScreenSize());
        MarginUtil.setViewSize(mResultEmptyAnim, WindowUtil.getScreenSize(), WindowUtil.getScreenSize());

        // Hands off from scroll to loading: it hides the scroll view, starts the loading
        // animation, tells the listener and records startTime for the one-second minimum. With no
        // listener set, none of this happens and the loading animation stays hidden.
        mScrollAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // unbind in the binding class nulls the view fields, so callbacks that arrive
                // after it stop here.
                if (mScrollAnim == null) {
                    return;
                }
                if (listener == null) {
                    return;
                }
                mScrollAnim.setVisibility(View.GONE);
                mLoadingAnim.setVisibility(View.VISIBLE);
                mLoadingAnim.playAnimation();
                listener.onScrollAnimationEnd();
                startTime = TimeUtil.currentTimeMillis();
            }
        });
        hideOnAnimationEnd(mResultGemAnim);
        hideOnAnimationEnd(mResultCoinAnim);
        hideOnAnimationEnd(mResultEmptyAnim);
    }

    /**
     * Makes a result animation hide itself when it finishes, so each one is visible only while it
     * plays.
     */
    private void hideOnAnimationEnd(LottieAnimationView animationView) {
        if (animationView == null) {
            return;
        }
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationView == null) {
                    return;
                }
                animationView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posted by showLotteryAnim 1500 ms after a gem or coin animation starts. It is kept as a
     * field so that the same instance can be removed by reset.
     */
    private Runnable showResultRunnable = new Runnable() {
        @Override
        public void run() {
            toggleResultContent(true);
        }
    };

    /**
     * Posted by setLotteryResult when the loading animation has been shown for less than one
     * second.
     */
    private Runnable showLotteryAnimRunnable = new Runnable() {
        @Override
        public void run() {
            showLotteryAnim();
        }
    };

    private void showLotteryAnim() {
        if (mLoadingAnim == null) {
            return;
        }
        mLoadingAnim.setVisibility(View.GONE);

        // A positive claimId together with a lottery takes the reward branch. Otherwise, including
        // a zero claimId or a null matchLottery, the empty animation plays and no claim panel is
        // scheduled.
        if (claimId > 0 && matchLottery != null) {
            switch (matchLottery.getRelationType()) {
                case 1:
                    mResultGemAnim.setVisibility(View.VISIBLE);
                    mResultGemAnim.playAnimation();
                    mResultEmptyAnim.setVisibility(View.GONE);
                    mResultCoinAnim.setVisibility(View.GONE);
                    break;

                case 2:
                    mResultGemAnim.setVisibility(View.GONE);
                    mResultEmptyAnim.setVisibility(View.GONE);
                    mResultCoinAnim.setVisibility(View.VISIBLE);
                    mResultCoinAnim.playAnimation();
                    break;

                default:
                    mResultGemAnim.setVisibility(View.GONE);
                    mResultEmptyAnim.setVisibility(View.GONE);
                    mResultCoinAnim.setVisibility(View.GONE);
                    break;
            }
            // Removing before posting keeps a single pending post, so a repeated call restarts the
            // 1500 ms wait instead of queuing a second panel.
            handler.removeCallbacks(showResultRunnable);
            handler.postDelayed(showResultRunnable, 1500);
        } else {
            mResultGemAnim.setVisibility(View.GONE);
            mResultEmptyAnim.setVisibility(View.VISIBLE);
            mResultEmptyAnim.playAnimation();
            mResultCoinAnim.setVisibility(View.GONE);
        }
    }

    /**
     * A show request with a null matchLottery falls through to the hide branch. Hiding a panel
     * that is already GONE does nothing.
     */
    private void toggleResultContent(boolean visible) {
        if (mResultContent == null) {
            return;
        }
        if (visible && matchLottery != null) {
            switch (matchLottery.getRelationType()) {
                case 1:
                    mResultDes.setText(ResourceUtil.getFormattedString(R.string.easter_result_take, ResourceUtil.getString(R.string.easter_result_gem)));
                    mResultConfirm.setText(ResourceUtil.getFormattedString(R.string.easter_result_confirm_gem, matchLottery.getRelationValue()));
                    // Replaces the [bgem] marker in the formatted confirm text with a 16 dp icon;
                    // the coin case does the same with [points].
                    SpannableUtil.replaceTextWithIcon(mResultConfirm, "[bgem]", R.drawable.icon_q_diamond_small, DensityUtil.dpToPx(16.0f), DensityUtil.dpToPx(16.0f));
                    break;

                case 2:
                    mResultDes.setText(ResourceUtil.getFormattedString(R.string.easter_result_take, ResourceUtil.getString(R.string.easter_result_coin)));
                    mResultConfirm.setText(ResourceUtil.getFormattedString(R.string.easter_result_confirm_points, matchLottery.getRelationValue()));
                    SpannableUtil.replaceTextWithIcon(mResultConfirm, "[points]", R.drawable.icon_points, DensityUtil.dpToPx(16.0f), DensityUtil.dpToPx(16.0f));
                    break;

                default:
                    mResultDes.setText("");
                    break;
            }

            // Other types clear the text, so the panel is skipped while the description is empty.
            if (TextUtils.isEmpty(mResultDes.getText())) {
                return;
            }

            mResultContent.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.transit_slide_up_partial_complete);
            mResultContent.startAnimation(animation);
            // A clickable root consumes touches while the panel is up. The flag is cleared again
            // only after the slide-out animation ends.
            rootView.setClickable(true);
        } else {
            // Skips the slide-down when the panel is already hidden, for example on a content
            // click before any result.
            if (mResultContent.getVisibility() == View.GONE) {
                return;
            }

            Animation animation = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.transit_slide_down_partial_complete);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // By the time the animation ends, the views may have been unbound or destroy
                    // may have nulled rootView.
                    if (mResultContent != null && rootView != null) {
                        mResultContent.setVisibility(View.GONE);
                        rootView.setClickable(false);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mResultContent.startAnimation(animation);
        }
    }

    @Override
    public void destroy() {
        // Nulling rootView after reset makes every later reset and startCountDown call return
        // early.
        reset();
        rootView = null;
    }

    private void resetAnimations() {
        if (mLoadingAnim == null) {
            return;
        }
        mLoadingAnim.setVisibility(View.GONE);
        mScrollAnim.setVisibility(View.GONE);
        mResultGemAnim.setVisibility(View.GONE);
        mResultCoinAnim.setVisibility(View.GONE);
        mResultEmptyAnim.setVisibility(View.GONE);
        // Rewinds each animation to its first frame, so the next round plays from the start.
        mLoadingAnim.setProgress(0);
        mScrollAnim.setProgress(0);
        mResultGemAnim.setProgress(0);
        mResultCoinAnim.setProgress(0);
        mResultEmptyAnim.setProgress(0);
    }

    public void reset() {
        if (rootView == null) {
            return;
        }
        mProgressContent.setVisibility(View.GONE);
        mResultContent.setVisibility(View.GONE);
        // Stops the timer and both pending posts before hiding, so no delayed step brings views
        // back after the reset.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacks(showResultRunnable);
            handler.removeCallbacks(showLotteryAnimRunnable);
        }
        mProgress.setProgress(0);
        mTime.setVisibility(View.GONE);
        resetAnimations();
        rootView.setClickable(false);
        rootView.setVisibility(View.GONE);
    }
    
    /**
     * Hides only the loading view; pending posts and startTime are left unchanged.
     */
    public void hideLoading() {
        if (mLoadingAnim == null) {
            return;
        }
        mLoadingAnim.setVisibility(View.GONE);
    }
    
    /**
     * response must be non-null. Example of the timing: a result 400 ms after loading started
     * posts showLotteryAnim 600 ms later, while at 1200 ms it runs at once. If the scroll
     * animation never ended, startTime is still 0, the gap is large and the animation runs
     * immediately.
     */
    public void setLotteryResult(EasterMatchLotteryResponse response) {
        this.claimId = response.getClaimId();
        this.matchLottery = response.getMatchLottery();

        // keep the loading animation on screen for at least one second
        long cast = TimeUtil.currentTimeMillis() - startTime;
        if (cast < 1000) {
            if (handler != null) {
                handler.removeCallbacks(showLotteryAnimRunnable);
                // Replacing any earlier post means only the most recent result triggers the
                // animation.
                handler.postDelayed(showLotteryAnimRunnable, 1000 - cast);
            }
        } else {
            showLotteryAnim();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void startCountDown(long second) {
        if (rootView == null) {
            return;
        }
        if (second <= 0) {
            return;
        }

        resetAnimations();
        long millis = second * 1000L;
        // The progress runs on a 0 to 1 scale, because onTick passes the elapsed fraction rather
        // than milliseconds.
        mProgress.setMax(1);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mProgress == null) {
                    return;
                }
                // Example with second = 3: millis is 3000, and a tick with 2995 ms left gives
                // (3000 - 2995) / 3000, about 0.002.
                mProgress.setProgress((float) (millis - millisUntilFinished) / millis);
                // Adding 1000 before the integer division rounds the remaining time up. For
                // example, 2995 ms left gives 3995 / 1000 = 3, shown as "3S".
                String time = (millisUntilFinished + 1000L) / 1000L + "S";
                mTime.setText(time);
                mTime.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                if (mProgress == null) {
                    return;
                }
                // Once the countdown ends, the progress ring gives way to the scroll animation,
                // whose end listener in the constructor continues the sequence.
                mProgressContent.setVisibility(View.GONE);

                mScrollAnim.setVisibility(View.VISIBLE);
                mScrollAnim.playAnimation();
            }
        };
        countDownTimer.start();

        // The root becomes visible but stays non-clickable until the claim panel is shown.
        mProgressContent.setVisibility(View.VISIBLE);
        rootView.setClickable(false);
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * The annotation has no id; the binding class attaches this method to R.id.content.
     */
    @OnClick
    public void onContentClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        toggleResultContent(false);
    }

    /**
     * Attached by the binding to R.id.result_confirm. With no listener or a zero claimId, the
     * click leaves the panel open.
     */
    @OnClick
    public void onResultConfirmClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (listener == null || claimId == 0) {
            return;
        }

        toggleResultContent(false);
        listener.onClaimReward(claimId);
    }

    /**
     * Callbacks to the owner: one for the end of the scroll animation and one for a confirm click,
     * which carries claimId.
     */
    public interface Listener {
        void onScrollAnimationEnd();
        void onClaimReward(long claimId);
    }
}
