/*
 * Shows rotating tips while a two-person match is pending, then switches to a match description
 * once a match arrives. onCreateView prepares a Handler on the calling thread's looper and a
 * fade-in then fade-out animation; onViewCreated starts tipRunnable, which shows a random tip and
 * reposts itself every 3000 ms until showMatchResult or onDestroyView removes it. setConfig
 * supplies the tip list and setListener the callback that showMatchResult invokes.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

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
import com.quasaza.chacha.app.helper.MatchDescriptionFormatter;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OtherUserWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TwoPMatchLoadingFragment extends BaseDiscoverFragment {
    private MatchAcceptedListener listener;
    @BindView(R.id.textview_discover_tips)
    TextView mTipView;
    @BindView(R.id.textview_discover_user_description)
    TextView mMatchUserDescription;
    private AnimationSet animationSet;

    private Handler handler;
    private AppConfigInformation configInfo;
    /**
     * Starts empty and is replaced by setConfig; it must be non-empty when rotation starts,
     * because Random.nextInt(0) throws IllegalArgumentException.
     */
    private List<String> tips = new ArrayList<>();
    private Random random;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_discover_two_p_match_loading, container, false);
        unbinder = ButterKnife.bind(this, view);
        handler = new Handler();
        random = new Random();
        Animation fadeIn = AnimationUtils.loadAnimation(inflater.getContext(), R.anim.fade_in);
        Animation fadeOut = AnimationUtils.loadAnimation(inflater.getContext(), R.anim.fade_out);
        // fade out so that the whole fade in / fade out cycle lasts 3 seconds
        fadeOut.setStartOffset(3000 - fadeIn.getDuration() - fadeOut.getDuration());
        // With, say, 500 ms per fade the offset above is 2000 ms, so the fade-out ends as the
        // runnable reposts; filling after holds the set's final state between cycles.
        animationSet = new AnimationSet(true);
        animationSet.setFillBefore(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(fadeIn);
        animationSet.addAnimation(fadeOut);
        return view;
    }

    public void setConfig(AppConfigInformation configInfo) {
        this.configInfo = configInfo;
        this.tips = this.configInfo.getMatchTipsTwoP();
    }

    public void setListener(MatchAcceptedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        startTipRotation();
    }

    @Override
    public void onDestroyView() {
        // Stops the self-reposting runnable so it does not keep touching mTipView after the view
        // is gone.
        handler.removeCallbacks(tipRunnable);
        super.onDestroyView();
    }

    private Runnable tipRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick draws independently, so the same tip can show twice in a row.
            int index = random.nextInt(tips.size());
            mTipView.setText(tips.get(index));
            mTipView.startAnimation(animationSet);
            handler.postDelayed(this, 3000);
        }
    };

    public void showMatchResult(OldMatch match) {
        // mTipView is null before binding and after the binding's unbind, so outside that window
        // the whole call, listener included, is skipped.
        if (mTipView != null) {
            mTipView.setVisibility(View.GONE);
            handler.removeCallbacks(tipRunnable);
            mMatchUserDescription.setVisibility(View.VISIBLE);
            OtherUserWrapper userWrapper = match.getMatchRoom().getFirstMatchUserWrapper();
            // The two room checks are independent: if neither holds, the description keeps its
            // previous text, and if both held, the two-person text would win because it is set
            // last.
            if (match.getMatchRoom().isMatchOnePRoom()){
                String text = MatchDescriptionFormatter.getInstance().format(userWrapper.getAge(), userWrapper.getCountry());
                mMatchUserDescription.setText(text);
            }
            if (match.getMatchRoom().isMatchTwoPRoom()){
                mMatchUserDescription.setText(R.string.match_accept_text3);

            }
            // listener must already be set through setListener, since it is called without a null
            // check.
            listener.onMatchAccepted();
        }
    }
    public void showTips(){
        mTipView.setVisibility(View.VISIBLE);
        handler.post(tipRunnable);
        mMatchUserDescription.setVisibility(View.GONE);
    }

    public void startTipRotation() {
        mTipView.setVisibility(View.VISIBLE);
        mMatchUserDescription.setVisibility(View.GONE);
        handler.post(tipRunnable);
    }

    public interface MatchAcceptedListener {
        void onMatchAccepted();
    }
}
