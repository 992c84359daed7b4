/*
 * Hosts the account-deletion flow as three fragments stacked in one container: tips, then reasons,
 * then a typed confirmation. Each step calls back through Provider, and onNext advances by step
 * key. From the confirmation step, it shows a progress dialog and hands the chosen reason to the
 * presenter; the failure callback dismisses the dialog and shows a toast. Fragments are cached by
 * key in a map rebuilt from the fragment manager on recreation. A saved-state flag keeps
 * transactions from being committed after onSaveInstanceState.
 */
package com.quasaza.chacha.app.mvp.account;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class DeleteAccountActivity extends BaseTwoPInviteActivity implements DeleteAccountContract.View,
        BaseDeleteAccountFragment.Provider {
    protected DeleteAccountPresenter presenter;

    /**
     * Cache of step fragments keyed by tips, reasons or check. The reasons entry is also read at
     * submit time for the chosen reason.
     */
    private HashMap<String, BaseDeleteAccountFragment> fragments = new HashMap<>();

    /**
     * After recreation the fragment manager has already restored the step fragments, so they are
     * registered here rather than created again alongside the restored ones.
     */
    private void restoreFragments() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof DeleteAccountTipsFragment) {
                    this.fragments.put("tips", (BaseDeleteAccountFragment) fragment);
                } else if (fragment instanceof DeleteAccountReasonFragment) {
                    this.fragments.put("reasons", (BaseDeleteAccountFragment) fragment);
                } else if (fragment instanceof DeleteAccountFragment) {
                    this.fragments.put("check", (BaseDeleteAccountFragment) fragment);
                }
            }
        }
    }

    /**
     * Returns the cached fragment, or creates and caches a new one. An unrecognised key yields
     * null and caches nothing.
     */
    private BaseDeleteAccountFragment getOrCreateFragment(String key) {
        BaseDeleteAccountFragment fragment = fragments.get(key);
        if (fragment == null) {
            switch (key) {
                case "tips":
                    fragment = new DeleteAccountTipsFragment();
                    break;
                case "check":
                    fragment = new DeleteAccountFragment();
                    break;
                case "reasons":
                    fragment = new DeleteAccountReasonFragment();
                    break;
            }
            if (fragment != null) {
                fragments.put(key, fragment);
            }
        }
        return fragment;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void onDeleteGuideLoaded(String guide) {
    }

    /**
     * Failure ends the progress dialog shown by submitReasons.
     */
    @Override
    public void onDeleteAccountFailed(String reason) {
        dismissDialog();
        ToastUtils.showToast("Fail to delete account, please retry later.");
    }

    @Override
    public void onVerifyEmailSent() {
    }

    @Override
    public void onDeleteAccountSucceed(OldUser user) {
    }

    @Override
    public void onUserLoaded(OldUser user) {
    }

    /**
     * This screen never asks to resume; the presenter logs out and starts login on success.
     */
    @Override
    public void onResumeSuccess() {
        dismissDialog();
    }

    @Override
    public void onResumeFailed(String error) {
        dismissDialog();
    }

    @Override
    public void onNext(BaseDeleteAccountFragment fragment) {
        String nextStep = null;
        switch (fragment.getStepKey()) {
            case "tips":
                nextStep = "reasons";
                break;
            case "check":
                // The confirmation step submits instead of navigating. nextStep stays null, so the
                // showFragment call below returns at once.
                submitReasons();
                break;
            case "reasons":
                nextStep = "check";
                break;
        }
        // Example: from tips, nextStep is reasons, which is added over tips and pushed on the back
        // stack.
        showFragment(nextStep, true);
    }

    @Override
    public void onBack(BaseDeleteAccountFragment fragment) {
        switch (fragment.getStepKey()) {
            case "tips":
                // Tips is added without a back-stack entry, so going back from it leaves the flow.
                finish();
                break;
            case "check":
            case "reasons":
                // Later steps were added with a back-stack entry, so popping reveals the previous
                // step.
                getSupportFragmentManager().popBackStackImmediate();
                break;
        }
    }

    @Override
    public void onClose(BaseDeleteAccountFragment fragment) {
        finish();
    }

    protected void submitReasons() {
        showDialog();
        // Reads the reason from the reasons step, which is still held in the map because it was
        // shown before check.
        DeleteAccountReasonFragment fragment = (DeleteAccountReasonFragment) getOrCreateFragment("reasons");
        presenter.scheduleDeleteAccount(fragment.getReason());
    }

    protected void showFragment(String stepKey, boolean addToBackStack) {
        if (stepKey == null) {
            return;
        }

        BaseDeleteAccountFragment fragment = getOrCreateFragment(stepKey);
        // A fragment already added, such as one restored after recreation, is not added again.
        if (!fragment.isAdded()) {
            // Committing after onSaveInstanceState throws IllegalStateException, so while state is
            // saved the step is not shown at all.
            if (!stateSaved2) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.anim_slide_in_from_right, R.anim.anim_slide_out_to_left,
                                R.anim.anim_slide_in_from_right, R.anim.anim_slide_out_to_left)
                        .add(R.id.container, fragment);
                if (addToBackStack) {
                    transaction.addToBackStack(null);
                }
                transaction.commit();
            }
        }
    }

    /**
     * True between onSaveInstanceState and the next onResume.
     */
    private boolean stateSaved2;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_delete_account);
        // Must run before the first showFragment, so a restored tips fragment is reused and
        // isAdded prevents a second copy.
        restoreFragments();
        presenter = new DeleteAccountPresenter(this);
        // The first step is the back-stack root.
        showFragment("tips", false);
        NBSAppInstrumentation.activityCreateEndIns();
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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Transactions are allowed again once the activity is resumed.
        stateSaved2 = false;
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        stateSaved2 = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        presenter.onStop();
    }
}
