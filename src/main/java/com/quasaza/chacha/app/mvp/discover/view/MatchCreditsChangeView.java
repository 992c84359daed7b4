package com.quasaza.chacha.app.mvp.discover.view;

import android.animation.AnimatorSet;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import com.quasaza.chacha.R;

/**
 * Overlay for a credit change. visible tracks whether the content is showing, so hideAnimated only
 * plays the exit animation when there is something on screen.
 */
public class MatchCreditsChangeView implements BaseDiscoverView {
    private View rootView;

    @BindView(2131363152)
    View mContentView;

    @BindView(R.id.tv_credit_count)
    TextView mScoreCount;

    @BindView(R.id.tv_credit_reason)
    TextView mReasonView;

    private boolean visible;

    private AnimatorSet animatorSet;
    Handler handler;
    Runnable hideRunnable;

    /**
     * Hides at once with no animation. This does nothing after destroy because rootView is then
     * null. It also cancels any pending hideRunnable so a delayed hide cannot run later.
     */
    public void hide() {
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.GONE);
        handler.removeCallbacks(hideRunnable);
        visible = false;
    }

    @Override
    public void destroy() {
        // hide runs first because it returns early once rootView is null.
        hide();

        rootView = null;

        // The callback is removed again here because hide skips its own removal when rootView was
        // already null.
        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
        }
        hideRunnable = null;

        // Listeners are removed before end so that ending the set does not run their end
        // callbacks.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.end();
            animatorSet.cancel();
        }
        animatorSet = null;
    }

    /**
     * Plays the exit animation if visible, otherwise hides at once. Either way the pending hide is
     * cancelled and visible is cleared now, before the animation finishes.
     */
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
                    // destroy can run while the exit animation is still playing, which leaves
                    // rootView null here.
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
        handler.removeCallbacks(hideRunnable);
        visible = false;
    }
}
