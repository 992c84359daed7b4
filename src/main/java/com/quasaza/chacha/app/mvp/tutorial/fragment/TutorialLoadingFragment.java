/*
 * Cycles random tips in a text view on the loading page. tipCycler picks a tip, plays a fade-in
 * then fade-out set, and reposts itself every 3000 ms on a Handler. The cycle starts in
 * onViewCreated, stops in onStop and restarts in onStart, and running records whether it is
 * posted. setConfig supplies the tip list.
 */
package com.quasaza.chacha.app.mvp.tutorial.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.AppConfigInformation;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TutorialLoadingFragment extends BaseTutorialPageFragment {

    @BindView(R.id.textview_discover_tips)
    TextView mTipView;

    private List<String> tips = new ArrayList<>();
    private Handler handler;
    private Random random;
    private AnimationSet tipAnimation;
    private AppConfigInformation config;

    private Runnable tipCycler = new Runnable() {
        @Override
        public void run() {
            // tips must be non-empty here, since Random.nextInt throws for a bound of 0. The same
            // tip can appear twice in a row.
            int index = random.nextInt(tips.size());
            mTipView.setText(tips.get(index));
            mTipView.startAnimation(tipAnimation);
            handler.postDelayed(this, 3000L);//cycle in 3 sec
        }
    };

    private boolean running;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_discover_match_loading, container, false);
        ButterKnife.bind(this, view);
        handler = new Handler();
        random = new Random();
        Animation in = AnimationUtils.loadAnimation(inflater.getContext(), R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(inflater.getContext(), R.anim.fade_out);
        // Delays the fade-out so it ends one fade-in length before the next repost. With 500 ms
        // fades, it starts at 2000 ms and ends at 2500 ms.
        out.setStartOffset(3000L - in.getDuration() - out.getDuration());
        tipAnimation = new AnimationSet(true);
        tipAnimation.setFillBefore(true);
        // Fill before and after hold the text at the set's first and last alpha, so it stays faded
        // out between the end of the fade-out and the next cycle.
        tipAnimation.setFillAfter(true);
        tipAnimation.addAnimation(in);
        tipAnimation.addAnimation(out);
        return view;
    }

    public void setConfig(AppConfigInformation config) {
        this.config = config;
        tips = this.config.getMatchTips();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        handler.post(tipCycler);
        running = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes the cycle removed in onStop; the first start is already posted in onViewCreated.
        if (!running && tipCycler != null) {
            handler.post(tipCycler);
            running = true;
        }
    }

    @Override
    public void onStop() {
        // Removing the callback stops the chain, because each run only reposts itself.
        running = false;
        handler.removeCallbacks(tipCycler);
        super.onStop();
    }

    @Override
    public void onRelease() {
        tipCycler = null;
    }

    public boolean isTipsRunning() {
        return running;
    }
}
