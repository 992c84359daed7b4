/*
 * Screen shown for an account scheduled for deletion: it displays the deletion date from the
 * launch intent and offers to resume the account or to exit. It creates its own
 * DeleteAccountPresenter and forwards onCreate, onStart, onStop and onDestroy to it. Resuming
 * shows a dialog and calls presenter.resumeAccount, whose outcome either finishes the screen or
 * shows a toast; the deletion-related view callbacks are empty. Back press is swallowed, so
 * leaving takes one of the two actions.
 */
package com.quasaza.chacha.app.mvp.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.common.BaseActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.databinding.ActResumeAccountBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

@NBSInstrumented
public class ResumeAccountActivity extends BaseActivity implements DeleteAccountContract.View {
    private ActResumeAccountBinding binding;
    private DeleteAccountPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActResumeAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // "DATA" holds the deletion time in seconds; a missing extra gives 0, which is formatted
        // like any other value.
        long deleteDate = intent.getLongExtra("DATA", 0L);
        showDeletionDate(deleteDate);

        // Created here so the later lifecycle overrides can forward to it; they would fail on a
        // null presenter otherwise.
        presenter = new DeleteAccountPresenter(this);
        presenter.onCreate();

        binding.thirdText.setOnClickListener(this::onResumeClicked);
        binding.firstText.setOnClickListener(this::onExitClicked);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void onUserLoaded(OldUser user) {

    }

    @Override
    public void onResumeSuccess() {
        // Pairs with showDialog in resumeAccountAction.
        dismissDialog();
        finish();
    }

    @Override
    public void onResumeFailed(String error) {
        dismissDialog();
        ToastUtils.showToast("Error occured, please retry later.");
    }

    @Override
    public void onDeleteAccountFailed(String error) {

    }

    @Override
    public void onDeleteAccountSucceed(OldUser user) {
    }

    @Override
    public void onDeleteGuideLoaded(String guide) {
    }

    @Override
    public void onVerifyEmailSent() {
    }

    private void onResumeClicked(android.view.View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        resumeAccountAction();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onExitClicked(android.view.View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        exitAccount();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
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
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        // The presenter loads the current user here; onUserLoaded ignores the result on this
        // screen.
        presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onBackPressed() {
        // disable back press
    }

    /**
     * presenter.logoutAndFinish logs out, starts the login task and finishes this Activity when it
     * is the host; startLoginClearTask is then called once more from this Activity.
     */
    public void exitAccount() {
        presenter.logoutAndFinish();
        ActivityUtil.startLoginClearTask(this);
    }

    public void resumeAccountAction() {
        // The dialog goes up before the request; onResumeSuccess and onResumeFailed each dismiss
        // it.
        showDialog();
        presenter.resumeAccount();
    }

    protected void showDeletionDate(long dateTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d,yyyy");
        // The stored value is in seconds, so it is multiplied by 1000 before formatting; e.g.
        // 86400 becomes 86400000 milliseconds, formatted with the default locale and time zone as
        // abbreviated month, unpadded day, a comma and the year.
        String date = dateFormat.format(dateTime * TimeUnit.SECONDS.toMillis(1));
        binding.fourthText.setText(getString(2132017847, date));
    }
}
