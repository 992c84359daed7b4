/*
 * Shows a credit-gain overlay. showGift fills the count and reason, makes the root visible and
 * fades the content in. When that fade ends, ShowAnimationListener posts hideRunnable on handler
 * for three seconds later, and that run calls hideAnimated, which plays an exit animation and then
 * sets the root GONE. A tap on the root calls hide and removes it at once. handler, hideRunnable
 * and visible are shared with those package-level helpers. Without init no auto-hide is scheduled,
 * and after destroy rootView is null, so every show or hide returns early.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.animation.AnimatorSet;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;

public class MatchCreditsChangeView implements BaseDiscoverView {
    private View rootView;

    /**
     * Fade animations run on this view, while visibility is switched on rootView.
     */
    @BindView(2131363152)
    View mContentView;

    @BindView(R.id.tv_credit_count)
    TextView mScoreCount;

    @BindView(R.id.tv_credit_reason)
    TextView mReasonView;

    /**
     * True from showGift until a hide, and chooses between animated and instant removal in
     * hideAnimated.
     */
    private boolean visible;

    private AnimatorSet animatorSet;
    /**
     * Package-private so ShowAnimationListener can post and cancel hideRunnable on them.
     */
    Handler handler;
    Runnable hideRunnable;

    public MatchCreditsChangeView(View rootView) {
        this.rootView = rootView;
        // Fills the three bound fields from rootView, and throws if a required id is absent.
        ButterKnife.bind(this, rootView);
    }

    /**
     * Sets up the delayed hide and the tap that hides the overlay. Call once, before any show.
     */
    public void init() {
        handler = new Handler();
        AutoHideRunnable autoHide = new AutoHideRunnable();
        autoHide.owner = this;
        hideRunnable = autoHide;
        HideClickListener hideClickListener = new HideClickListener();
        hideClickListener.owner = this;
        rootView.setOnClickListener(hideClickListener);
    }

    /**
     * A received gift: its credits show as the gain and the sender's name as the reason. The
     * overlay hides by itself 3 s after its show animation ends.
     */
    public void showGift(Gift gift, String senderName) {
        if (rootView == null || gift == null) {
            return;
        }
        // A credit of 20 shows as "+20".
        mScoreCount.setText("+" + gift.getCredit());
        mReasonView.setText(senderName);
        rootView.setVisibility(View.VISIBLE);
        visible = true;
        Animation animation = AnimationUtils.loadAnimation(rootView.getContext(), android.R.anim.fade_in);
        ShowAnimationListener showAnimationListener = new ShowAnimationListener();
        showAnimationListener.owner = this;
        // This listener's end callback is what schedules the auto-hide.
        animation.setAnimationListener(showAnimationListener);
        mContentView.startAnimation(animation);
    }

    public void hide() {
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.GONE);
        // Drops any pending auto-hide so it cannot run again after a manual hide.
        handler.removeCallbacks(hideRunnable);
        visible = false;
    }

    @Override
    public void destroy() {
        hide();

        // From here on every method, and the exit animation's end callback, returns early.
        rootView = null;

        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
        }
        hideRunnable = null;

        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.end();
            animatorSet.cancel();
        }
        animatorSet = null;
    }

    public void hideAnimated() {
        if (rootView == null) {
            return;
        }

        if (visible) {
            Animation animation = AnimationUtils.loadAnimation(rootView.getContext(), 2130772057);
            mContentView.startAnimation(animation);

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // destroy may have cleared rootView while the exit animation was running.
                    if (rootView == null) {
                        return;
                    }
                    rootView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            rootView.setVisibility(View.GONE);
        }
        // These are cleared at once, before the exit animation ends, so a repeat call goes
        // straight to GONE.
        handler.removeCallbacks(hideRunnable);
        visible = false;
    }
}
