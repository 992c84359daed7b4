/*
 * Shows the match preferences screen, with switches for auto accept and screen recording, and
 * hands changes to MatchPreferencesPresenter. onCreate builds the presenter and wires the two
 * rows. onStart has the presenter load the user and config, which come back through
 * showPreferences to set both switches and the row visibility. Tapping a switch that is on opens a
 * confirmation dialog, and only its onCancel turns the switch off and tells the presenter; tapping
 * a switch that is off turns it on at once. The presenter is set to null in onDestroy, so dialog
 * callbacks check it before use.
 */
package com.quasaza.chacha.app.mvp.matchpreferences;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.quasaza.chacha.databinding.ActivityMatchPreferencesBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class MatchPreferencesActivity extends BaseTwoPInviteActivity implements MatchPreferencesContract.View {
    /**
     * Created in onCreate and set to null in onDestroy; any callback that may run later checks it
     * first.
     */
    private MatchPreferencesPresenter presenter;

    private ActivityMatchPreferencesBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityMatchPreferencesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new MatchPreferencesPresenter(this, this);
        presenter.onCreate();

        binding.titleView.setOnNavigationListener(new CustomTitleView.OnNavigationListener.SimpleListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }
        });
        // Seeds the recording switch from the stored value without animation so the screen has a
        // state before data arrives; showPreferences later overwrites it with the fetched user's
        // setting.
        boolean allow = SharedPrefUtils.getInstance().getBoolean("LAST_SETTING_ALLOW_RECORD");
        binding.switchButton2.setCheckedImmediately(allow);
        binding.linearLayout1.setOnClickListener(this::onScreenRecordingClick);
        binding.linearLayout2.setOnClickListener(this::onAutoAcceptClick);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void onScreenRecordingClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        toggleScreenRecording();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onAutoAcceptClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        toggleAutoAccept();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void toggleScreenRecording() {
        // A checked switch means recording is on, so turning it off asks first; the switch stays
        // on unless the dialog's onCancel runs.
        if (binding.switchButton2.isChecked()) {
            ScreenRecordingCloseDialog dialog = new ScreenRecordingCloseDialog();
            dialog.setListener(new NewStyleBaseConfirmDialog.Listener() {
                @Override
                public boolean onConfirm() {
                    // Confirming changes nothing, so recording stays on.
                    return true;
                }

                @Override
                public void onCancel() {
                    binding.switchButton2.setChecked(false);
                    // The dialog can still answer after onDestroy has set the presenter to null.
                    if (presenter != null) {
                        presenter.setScreenRecording(false);
                    }
                }
            });
            dialog.showDialog(getSupportFragmentManager());
        } else {
            // Turning on needs no confirmation: the switch flips first, and if the server write
            // fails the presenter's showPreferences call flips it back.
            binding.switchButton2.setChecked(true);
            if (presenter != null) {
                presenter.setScreenRecording(true);
            }
        }
    }

    public void toggleAutoAccept() {
        // Same pattern as toggleScreenRecording, applied to the auto accept switch.
        if (binding.switchButton1.isChecked()) {
            AutoAcceptCloseDialog dialog = new AutoAcceptCloseDialog();
            dialog.setListener(new NewStyleBaseConfirmDialog.Listener() {
                @Override
                public boolean onConfirm() {
                    return true;
                }

                @Override
                public void onCancel() {
                    binding.switchButton1.setChecked(false);
                    if (presenter != null) {
                        presenter.setAutoAccept(false);
                    }
                    // This statistic is recorded only when the user actually turns auto accept off
                    // through the dialog.
                    StatisticUtils.create("auto_accept_close_click").track();
                }
            });
            dialog.showDialog(getSupportFragmentManager());
        } else {
            binding.switchButton1.setChecked(true);
            if (presenter != null) {
                presenter.setAutoAccept(true);
            }
            // This statistic is recorded on the direct turn-on path, which skips the dialog.
            StatisticUtils.create("auto_accept_turn_on_setting_click").track();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);

    }
    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        // The presenter refetches the user and config on every start, so coming back to the screen
        // refreshes both switches.
        presenter.onStart();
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
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        presenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        // Clearing the reference is why the toggle callbacks null-check the presenter.
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void showPreferences(@Nullable AppConfigInformation configInformation, OldUser user) {
        // A null config, as passed after a failed config fetch, shows auto accept as off.
        binding.switchButton1.setChecked(configInformation != null && configInformation.isAutoAccept());
        binding.linearLayout2.setVisibility(View.VISIBLE);
        // user is dereferenced without a check, so callers must pass a non-null user.
        binding.switchButton2.setChecked(user.getAllowScreenRecording());
        // The recording row shows only when the config supports the switch and the user is not
        // banned. For example, a null config or a banned user gives GONE.
        binding.linearLayout1.setVisibility(configInformation != null && configInformation.isSupportRecordingSwitch() && !user.isBanStatus() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }
}
