/*
 * Landscape variant of the start screen, used where the config asks for landscape. It adds no
 * behaviour of its own: every override calls the LiveStartActivity version wrapped in NBS
 * instrumentation hooks, so permissions, fragment choice and orientation all come from the parent.
 */
package com.telriren.liveness.cw.libproject;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;

/**
 * Orientation is still set by the parent from isPad and the config, so on a phone this class also
 * runs in portrait.
 */
public class LiveStartActivityLandscape extends LiveStartActivity {

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The parent's onCreate calls the same begin and end hooks, so one creation produces
        // nested begin/end pairs.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent (ev);
        return super.dispatchTouchEvent (ev);
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction (keyCode);
        return super.onKeyDown (keyCode, event);
    }
}
