/*
 * Shows the match-failed text and starts a blink animation on it shortly after the view exists.
 * onCreateView inflates the layout, binds the views, creates the Handler and sets the text colour.
 * onViewCreated runs after onCreateView returns and posts animationRunnable with a 150 ms delay.
 * onDestroyView removes that post so it cannot fire once the view is torn down. The other
 * lifecycle overrides only surround the superclass calls with NBSFragmentSession or NBSTraceEngine
 * calls.
 */
package com.quasaza.chacha.app.mvp.voice.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.helper.DiscoverAnimationHelper;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

// 匹配失败展示
@NBSInstrumented
public class VoiceMatchFailedFragment extends AbstractVoiceSubFragment {
    @BindView(R.id.matching_failed_text)
    TextView mMatchFailedText;
    @BindView(R.id.main_content)
    View mMainContent;

    /**
     * Created in onCreateView with the calling thread's looper, so the delayed runnable runs on
     * that thread. onViewCreated and onDestroyView both rely on it being set.
     */
    private Handler handler;

    /**
     * A single instance is kept so that the same object posted in onViewCreated can be removed in
     * onDestroyView.
     */
    private Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the animation if the text view is null when the delayed run fires.
            if (mMatchFailedText == null) {
                return;
            }
            DiscoverAnimationHelper.startBlinkAnimation(mMatchFailedText);
        }
    };


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.quasaza.chacha.app.mvp.voice.fragment.VoiceMatchFailedFragment", container);
        View view = inflater.inflate(R.layout.layout_voice_match_failed, container, false);
        ButterKnife.bind(this, view);
        // The Handler must exist before onViewCreated posts to it, and onCreateView is the step
        // that runs first.
        handler = new Handler();
        // Runs after bind, since mMatchFailedText is null before it.
        mMatchFailedText.setTextColor(ResourceUtil.getColor(R.color.discover_tip_text_color));
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.quasaza.chacha.app.mvp.voice.fragment.VoiceMatchFailedFragment");
        return view;
    }

    /**
     * Left empty: visibility changes cause no update in this fragment.
     */
    @Override
    public void onVisibilityChanged() {
    }

    @Override
    public void onDestroyView() {
        // The callbacks are removed before super, so a blink still pending never starts after the
        // view is destroyed. If the runnable has already run, this call does nothing.
        handler.removeCallbacks(animationRunnable);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The blink begins 150 ms after the view is created, not in the same pass that builds it.
        handler.postDelayed(animationRunnable, 150);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.quasaza.chacha.app.mvp.voice.fragment.VoiceMatchFailedFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.quasaza.chacha.app.mvp.voice.fragment.VoiceMatchFailedFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.quasaza.chacha.app.mvp.voice.fragment.VoiceMatchFailedFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.quasaza.chacha.app.mvp.voice.fragment.VoiceMatchFailedFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
