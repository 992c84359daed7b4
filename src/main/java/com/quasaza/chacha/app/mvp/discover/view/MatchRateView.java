/*
 * Shows a three-choice rating panel where pouting, neutral and smiling map to -1, 0 and 1. A tap
 * plays an animator on the tapped icon; when it ends, the listener gets the stored rate key, the
 * value and the extras map, and the panel hides. hideRate slides the root out when mAnimating is
 * set and otherwise hides it at once, and destroy hides the panel and then stops any running
 * animator.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.helper.DiscoverAnimationHelper;

import java.util.Map;

public class MatchRateView implements BaseDiscoverView {

    private View mRootView;
    @BindView(R.id.iv_discover_rate_smiling)
    ImageView mRateSmiling;
    @BindView(R.id.iv_discover_rate_neutral)
    ImageView mRateNeutral;
    @BindView(R.id.iv_discover_rate_pouting)
    ImageView mRatePouting;

    private RateListener mListener;
    private String mRateKey;
    private Map<String,String> mExtras;
    /**
     * When true, hideRate slides the panel out instead of hiding it at once; hideRate resets it to
     * false in both cases.
     */
    private boolean mAnimating;
    /**
     * Holds the current rating animator, so at most one is running at a time.
     */
    AnimatorSet mRateAnimator;


    public interface RateListener{
        void onRateSelected(String rateKey, int rate, Map<String,String> extras);
    }

    public MatchRateView(View rootView, RateListener listener) {
        mRootView = rootView;
        mListener = listener;
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void destroy() {
        hideRate();
        mRootView = null;
        if (mRateAnimator != null) {
            // Listeners are removed first so that end() cannot report a rating or call hideRate
            // against the root that was just set to null.
            mRateAnimator.removeAllListeners();
            mRateAnimator.end();
            mRateAnimator.cancel();
        }
        mRateAnimator = null;
    }

    public void hideRate(){
        if (mAnimating) {
            Animation outAnimation = AnimationUtils.loadAnimation(mRootView.getContext(), R.anim.slide_out_to_bottom);
            mRootView.startAnimation(outAnimation);
            outAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The root only becomes GONE when the slide ends, so it stays visible while it
                    // slides out.
                    mRootView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }else{
            mRootView.setVisibility(View.GONE);
        }
        mAnimating = false;
    }

    @OnClick(R.id.iv_discover_rate_pouting)
    public void onRatePoutingClick() {
        startRateAnimation(mRatePouting, mRateKey, -1);
    }

    @OnClick(R.id.iv_discover_rate_neutral)
    public void onRateNeutralClick() {
        startRateAnimation(mRateNeutral, mRateKey, 0);
    }

    @OnClick(R.id.iv_discover_rate_smiling)
    public void onRateSmilingClick() {
        startRateAnimation(mRateSmiling, mRateKey, 1);
    }

    /**
     * rateKey and rateValue are captured at tap time, while mExtras is read only when the
     * animation ends; tapping neutral, for example, reports (mRateKey, 0, mExtras).
     */
    private void startRateAnimation(View view, final String rateKey, final int rateValue){
        if (mRateAnimator != null) {
            // Removing the listeners before end() keeps an earlier tap from reporting, so only the
            // latest tap is delivered.
            mRateAnimator.removeAllListeners();
            mRateAnimator.end();
        }
        mRateAnimator = DiscoverAnimationHelper.createRateAnimator(view);
        mRateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mListener.onRateSelected(rateKey, rateValue, mExtras);
                hideRate();
            }
        });
        mRateAnimator.start();
    }

}
