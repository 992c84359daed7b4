/*
 * Shows a mask layer: onCreateView inflates layout_voice_mask, binds mMaskBackground and gives it
 * the voice_mask_background drawable. The lifecycle overrides add no behaviour of their own. Each
 * one reports to NBSFragmentSession or NBSTraceEngine around the superclass call.
 */
package com.quasaza.chacha.app.mvp.voice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

// 遮罩层
@NBSInstrumented
public class VoiceMaskFragment extends AbstractVoiceContentFragment {
    /**
     * Filled by ButterKnife.bind in onCreateView and null until then.
     */
    @BindView(R.id.mask_background)
    View mMaskBackground;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The begin and end calls bracket inflation, binding and the background setup, and the
        // same class-name string is passed to both.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.quasaza.chacha.app.mvp.voice.fragment.VoiceMaskFragment", container);
        // attachToRoot is false, so the container adds the returned view itself.
        View view = inflater.inflate(R.layout.layout_voice_mask, container, false);
        ButterKnife.bind(this, view);
        // This must follow the bind call, because mMaskBackground is null before it.
        mMaskBackground.setBackgroundResource(R.drawable.voice_mask_background);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.quasaza.chacha.app.mvp.voice.fragment.VoiceMaskFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and the create-end report follows it.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Only the pause is reported, and it is reported before the superclass handles it.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.quasaza.chacha.app.mvp.voice.fragment.VoiceMaskFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.quasaza.chacha.app.mvp.voice.fragment.VoiceMaskFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.quasaza.chacha.app.mvp.voice.fragment.VoiceMaskFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.quasaza.chacha.app.mvp.voice.fragment.VoiceMaskFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
