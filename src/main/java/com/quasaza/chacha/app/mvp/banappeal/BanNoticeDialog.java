/*
 * A screen shown when the account is banned. It displays the text from the "msg" extra and
 * swallows key presses. A five-second countdown then logs the user out and opens the login screen.
 * If the intent has no "msg" extra, it sets a shared-preference flag instead. The timer is created
 * once in onResume and cancelled in onDestroy. The lifecycle overrides wrap their super calls with
 * NBS agent calls that report activity timings.
 */
package com.quasaza.chacha.app.mvp.banappeal;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.CountDownTimerBase;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class BanNoticeDialog extends BaseTwoPInviteActivity {
    private TextView messageText;
    private TextView countdownText;

    private NoticeCountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ban_notice);
        messageText = findViewById(R.id.ban_notice_message_text_view);
        countdownText = (TextView) findViewById(R.id.ban_notice_countdown_text_view);
        // When "msg" is absent, the text view keeps its layout text and SHOW_LOGIN_AGE_BAN_NOTICE
        // is stored as true.
        if (getIntent() != null && getIntent().hasExtra("msg")) {
            messageText.setText(getIntent().getStringExtra("msg"));
        } else {
            SharedPrefUtils.getInstance().putBoolean("SHOW_LOGIN_AGE_BAN_NOTICE", true);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // The null check means the countdown and the BAN_POPUP event happen only on the first
        // resume, not each time the activity returns from the background.
        if (countDownTimer == null) {
            countdownText.setText(5 + "s");
            // 5000 ms in total with a tick every 1000 ms, matching the "5s" shown just above.
            countDownTimer = new NoticeCountDownTimer(this, 5 * 1000, 1000);
            countDownTimer.start();

            StatisticUtils.newEvent("BAN_POPUP").send();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key event, including Back, so the notice can't be
        // dismissed before the countdown finishes.
        return true;
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * An inner class, so it can reach countdownText and BanNoticeDialog.this directly besides the
     * context argument passed by CountDownTimerBase.
     */
    private class NoticeCountDownTimer extends CountDownTimerBase<BanNoticeDialog> {

        public NoticeCountDownTimer(BanNoticeDialog userObject, long millisInFuture, long countDownInterval) {
            super(userObject, millisInFuture, countDownInterval);
        }

        @Override
        protected void onTick(BanNoticeDialog context, long millisUntilFinished) {
            if (countdownText != null) {
                countdownText.setText(millisUntilFinished + "s");
            }
        }

        @Override
        protected void onFinish(BanNoticeDialog context) {
            countdownText.setText("0s");
            // The logout request needs the current user's token, so it is sent only when a user is
            // fetched.
            CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
                @Override
                public void onFetched(OldUser user) {
                    if (user != null) {
                        BaseRequest request = new BaseRequest();
                        request.setToken(user.getToken());
                        ApiEndpointClient.getService().logOut(request).enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());// 不关注结果
                    }
                    // Clearing the user and opening login happen even when no user was fetched, so
                    // a finished countdown always ends at the login screen.
                    CurrentUserHelper.getInstance().clearCurrentUser();
                    ActivityUtil.startLoginActivity(BanNoticeDialog.this);
                }
            });
        }
    }
}
