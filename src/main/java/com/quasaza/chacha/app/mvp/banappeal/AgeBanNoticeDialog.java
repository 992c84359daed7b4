/*
 * Shows a blocking notice for an age-based ban. The text includes the account's union uid when the
 * launching intent supplies a positive one. On creation it leaves the channel through the Agora
 * engine worker, exits conversation messaging and stores the ban flag in shared preferences, all
 * before any tap. The confirm button opens the appeal screen and closes this one. The title text
 * works as the cancel action, which logs the user out and restarts at login. Keys are swallowed,
 * so these two taps are the only way out.
 */
package com.quasaza.chacha.app.mvp.banappeal;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.helper.AgoraEngineWorkerHelper;
import com.quasaza.chacha.app.helper.ConversationMessageHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.databinding.ActDeviceBanNoticeLayoutBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class AgeBanNoticeDialog extends BaseTwoPInviteActivity {

    private ActDeviceBanNoticeLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The begin hook runs before super so the measured create time covers the whole method;
        // the end hook closes it on the last line.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActDeviceBanNoticeLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The extra defaults to 0 when absent, and any value at or below zero keeps the generic
        // message; for example 12345 selects the formatted variant with 12345 filled in.
        long unionUid = getIntent().getLongExtra("union_uid", 0);
        String message = ResourceUtil.getString(2132019573);
        if (unionUid > 0) {
            message = ResourceUtil.getFormattedString(2132019574, unionUid);
        }
        binding.messageText.setText(message);
        binding.confirmButton.setText(ResourceUtil.getString(2132018929));
        binding.titleText.setText(ResourceUtil.getString(2132018943));

        // Teardown happens as soon as the notice is shown, not on a button press, so channel and
        // messaging are cut even if the user never taps.
        AgoraEngineWorkerHelper.getInstance().leaveChannel();
        ConversationMessageHelper.getInstance().exit();
        // The flag is only ever set to true here; nothing in this class clears it.
        SharedPrefUtils.getInstance().putBoolean("AGE_BAN", true);

        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        // The title view, not a separate button, carries the cancel action.
        binding.titleText.setOnClickListener(this::onCancelClick);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture is recorded first, and the result of normal dispatch is returned unchanged.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void onCancelClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // A repeat tap inside the debounce window returns early but still calls the exit hook, so
        // enter and exit stay paired.
        if (DoubleClickUtil.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        StatisticUtils.create("APPEAL_POPUP_CLICK")
                .addParam("action", "cancel")
                .addParam("type", "age_appeal")
                .track();
        logoutAndExit();
        NBSActionInstrumentation.onClickEventExit();
        
    }

    /**
     * Logs out first, then finishes whichever activity the application reports as current and
     * starts login with a cleared task; if no current activity is known, only the logout happens.
     */
    private void logoutAndExit() {
        CurrentUserHelper.getInstance().logout();

        Activity activity = CCApplication.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.finish();
            ActivityUtil.startLoginClearTask(activity);
        }
    }

    public void onConfirmClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (DoubleClickUtil.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        StatisticUtils.create("APPEAL_POPUP_CLICK")
                .addParam("action", "appeal")
                .addParam("type", "age_appeal")
                .track();
        // The appeal screen is started before this one finishes, so the notice does not stay
        // behind it in the back stack.
        ActivityUtil.startActivityIfAlive(this, BanAppealActivity.class);
        finish();
        NBSActionInstrumentation.onClickEventExit();
        
    }

    // Consumes every key, so the notice cannot be dismissed with Back.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return true;
    }

    @Override
    public void onStart() {
        // Each lifecycle override wraps its super call in the matching begin and end hooks; onStop
        // reports once before super.
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
}
