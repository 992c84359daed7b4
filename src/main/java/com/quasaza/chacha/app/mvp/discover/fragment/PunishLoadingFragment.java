/*
 * Shows a loading screen that cycles through tip texts until the view goes away or is dismissed.
 * After the view is created, a runnable is posted that makes the content visible, shows the next
 * tip, and reposts itself every four seconds. onDestroyView removes the pending runnable before
 * the base class tears the view down. dismissLoading ends the screen through completeDismiss,
 * either at once or after an exit animation.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.helper.DiscoverAnimationHelper;
import com.quasaza.chacha.app.util.ResourceUtils;

import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PunishLoadingFragment extends BaseLoadingFragment {
    /**
     * The five tip strings are read once, when the class is initialized, and not each time the
     * screen is shown.
     */
    private static final String[] TIPS = new String[]{
            ResourceUtils.getString(R.string.skip_matchA_tip),
            ResourceUtils.getString(R.string.skip_matchB_tip),
            ResourceUtils.getString(R.string.skip_matchC_tip),
            ResourceUtils.getString(R.string.skip_matchD_tip),
            ResourceUtils.getString(R.string.skip_matchE_tip)
    };

    private static final Logger LOG = LoggerFactory.getLogger(MatchLoadingFragment.class);

    @BindView(R.id.tv_punish_tips)
    TextView mTipView;
    @BindView(R.id.ll_punish_tip_background)
    View mTipBackground;
    @BindView(R.id.rl_punish_loading_content)
    View mMainContent;

    private Handler handler;
    /**
     * This counter only ever increases, and the tip is picked by taking it modulo the tip count.
     * For example, on the eighth tick tipIndex is 7, and 7 % 5 = 2 selects the third tip.
     */
    int tipIndex = 0;
    private Random random;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_discover_punish_loading, container, false);
        ButterKnife.bind(this, view);

        // A Handler made with no arguments is tied to the Looper of the thread running
        // onCreateView. The tip runnable therefore runs on that thread.
        handler = new Handler();
        random = new Random();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Posting rather than calling run directly puts the first tip on screen on the next pass
        // of the message loop.
        handler.post(tipRunnable);
    }

    @Override
    public void onDestroyView() {
        // Removing the pending tick stops the four-second chain before the views are released.
        handler.removeCallbacks(tipRunnable);
        super.onDestroyView();
    }

    private Runnable tipRunnable = new Runnable() {
        @Override
        public void run() {
            // After the view binding is cleared, mMainContent is null, so a tick that fires late
            // returns without touching views or posting again.
            if (mMainContent == null) {
                return;
            }
            mMainContent.setVisibility(View.VISIBLE);
            mTipBackground.setVisibility(View.VISIBLE);
            mTipView.setVisibility(View.VISIBLE);

            mTipView.setText(TIPS[tipIndex % TIPS.length]);
            tipIndex++;
            // The runnable reposts itself, so tips keep changing until removeCallbacks takes it
            // off the handler's queue.
            handler.postDelayed(this, 4000L);
        }
    };

    @Override
    public void clearTipRunnable() {
        tipRunnable = null;
    }

    /**
     * When withAnimation is false, completeDismiss runs at once. Otherwise it runs when the exit
     * animation on the main content ends. Either way, nothing happens if the views are already
     * unbound.
     */
    public void dismissLoading(boolean withAnimation) {
        if (mMainContent == null) {
            return;
        }
        if(withAnimation) {
            DiscoverAnimationHelper animationHelper = DiscoverAnimationHelper.getInstance();
            Animation animation = animationHelper.animateOut(mMainContent);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The view can be destroyed while the exit animation is still running. This
                    // check skips completeDismiss in that case.
                    if (mMainContent == null) {
                        return;
                    }
                    completeDismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            completeDismiss();
        }
    }
}
