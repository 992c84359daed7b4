/*
 * Hosts the full-screen call by moving the shared VoiceFragment's view into this activity's
 * container and informing FloatVoiceHelper. finish() moves that view back to the parent it came
 * from, then tells the helper, which may show the float window again. Lifecycle overrides wrap the
 * base calls in instrumentation hooks.
 */
package com.quasaza.chacha.app.mvp.voice.min;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.common.BasePaymentActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class MaxVoiceActivity extends BasePaymentActivity {
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());

        super.onCreate(savedInstanceState);
        // The layout must be set before attachVoiceView(), which looks up the container inside it.
        setContentView(R.layout.activity_voice_max);

        // 挂载视图
        attachVoiceView();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    protected void onPurchaseAvailable() {
    }

    @Override
    protected void onPurchaseUnavailable() {
    }

    /**
     * 把语音Fragment的视图挂载到当前界面
     */
    private void attachVoiceView() {
        Fragment fragment = FloatVoiceHelper.getInstance().getVoiceFragment();
        // getVoiceFragment() runs first, so the helper's fragment field is set before
        // onMaxVoiceOpened() uses it.
        FloatVoiceHelper.getInstance().onMaxVoiceOpened(this);
        // If the fragment has no view yet, nothing is moved and finish() has nothing to restore.
        if (fragment.getView() != null) {
            voiceFragmentView = fragment.getView();
            if (voiceFragmentView.getParent() != null) {
                originalParent = (ViewGroup) voiceFragmentView.getParent();
                // The view is detached from its old parent first, since a view can't be added
                // under two parents; that parent is kept for finish().
                originalParent.removeView(voiceFragmentView);
            }
            FrameLayout root = findViewById(R.id.activity_voice_viewGroup);
            root.addView(voiceFragmentView);
        }
    }

    private View voiceFragmentView;
    private ViewGroup originalParent;

    /**
     * The base call is skipped, so no instance state is saved for this activity.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void finish() {
        if (voiceFragmentView != null) {
            // The view is taken out only while it still sits in this activity's container, so a
            // view moved elsewhere in between is left alone.
            if (voiceFragmentView.getParent() != null && voiceFragmentView.getParent() == findViewById(R.id.activity_voice_viewGroup)) {
                ((ViewGroup) voiceFragmentView.getParent()).removeView(voiceFragmentView);
            }

            if (originalParent != null && voiceFragmentView.getParent() == null) {
                originalParent.addView(voiceFragmentView);
            }
        }

        super.finish();

        overridePendingTransition(R.anim.translate_from_top, R.anim.translate_to_top);

        // The helper is informed after the view is restored, so the float window it may show finds
        // the call view back in its original place.
        FloatVoiceHelper.getInstance().onMaxVoiceClosed();
    }
}
