/*
 * Shows one line of text explaining why a voice match ended, as a sub-fragment of the voice
 * screen. The caller passes the ended match and whether the partner left through setMatchInfo.
 * onCreateView inflates the layout and binds the text view, and onViewCreated turns the two stored
 * values into text through ResourceUtil. The other lifecycle overrides wrap each super call in
 * NBSFragmentSession or NBSTraceEngine calls, so a tracing session records creation, start,
 * resume, pause and visibility-hint changes.
 */
package com.quasaza.chacha.app.mvp.voice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class VoiceMatchLeaveFragment extends AbstractVoiceSubFragment {

    private OldMatch oldMatch;
    private boolean isLeaveByPartner;
    @BindView(R.id.text_view)
    TextView mTextView;
    @BindView(R.id.main)
    View mMainContent;

    /**
     * Must run before onViewCreated, which reads both fields only once. Calling it after the view
     * exists leaves the shown text unchanged until the view is created again.
     */
    public void setMatchInfo(OldMatch oldMatch, boolean isLeaveByPartner) {
        this.oldMatch = oldMatch;
        this.isLeaveByPartner = isLeaveByPartner;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.quasaza.chacha.app.mvp.voice.fragment.VoiceMatchLeaveFragment", container);
        View view = inflater.inflate(R.layout.fragment_voice_match_leave, container, false);
        // Fills mTextView and mMainContent through VoiceMatchLeaveFragment_ViewBinding. It has to
        // come before the setTextColor call below, which reads mTextView.
        ButterKnife.bind(this, view);
        mTextView.setTextColor(ResourceUtil.getColor(R.color.text_content));
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.quasaza.chacha.app.mvp.voice.fragment.VoiceMatchLeaveFragment");

        return view;
    }

    /**
     * VoiceFragmentHelper.release calls this on each fragment it tracks, and here the call has no
     * effect.
     */
    @Override
    public void onVisibilityChanged() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs once per view creation, so the text reflects whatever setMatchInfo stored before
        // the view was built.
        String reason = ResourceUtil.getMatchLeaveText(isLeaveByPartner, oldMatch);
        mTextView.setText(reason);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends right after it, so the recorded span
        // covers only the base class's creation work.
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
                "com.quasaza.chacha.app.mvp.voice.fragment.VoiceMatchLeaveFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.quasaza.chacha.app.mvp.voice.fragment.VoiceMatchLeaveFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.quasaza.chacha.app.mvp.voice.fragment.VoiceMatchLeaveFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.quasaza.chacha.app.mvp.voice.fragment.VoiceMatchLeaveFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
