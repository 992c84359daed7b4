/*
 * Runs the in-house phone verification flow. On creation it inflates a container, adds a
 * PhoneNumberFragment as the first screen and records the login type from the launching intent,
 * which its fragments read back through getLoginType. Each lifecycle override wraps the super call
 * in tracing begin and end calls, and a back press uses slide-right animations.
 */
package com.quasaza.chacha.app.mvp.smsverify;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.helper.login.LoginType;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.smsverify.fragments.PhoneNumberFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class InHouseVerifyActivity extends BaseTwoPInviteActivity{
    /**
     * Set once in onCreate from the "login_type" extra; InputCodeFragment reads it to choose how
     * many digits the code has.
     */
    private LoginType loginType;
    public LoginType getLoginType() {
        return loginType;
    }
    @Override
    public void onBackPressed() {
        // Requests the slide-right transition, then lets super handle back, which pops the
        // fragment back stack or finishes the activity.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Calls no super, so nothing is written to outState and neither fragments nor view state are
     * saved for re-creation.
     */
    @SuppressLint("MissingSuperCall") @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new PhoneNumberFragment() , PhoneNumberFragment.class.getSimpleName()).commit();
        // This runs after commit(), but commit only schedules the transaction, so the fragment's
        // views are created after this field is already set.
        loginType= LoginType.fromValue(getIntent().getStringExtra("login_type"));
        NBSAppInstrumentation.activityCreateEndIns();
    }
    @Override public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
