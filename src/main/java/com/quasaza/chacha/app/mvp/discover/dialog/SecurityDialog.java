/*
 * Shows a full-screen dialog with two privacy switches: one blocks friend requests, the other
 * hides match history. setSwitchData must run before the view is created, because onViewCreated
 * reads the config with no null check. Each switch is first set silently from a per-user stored
 * preference. Listeners are then attached, and the server-side values are applied with setChecked.
 * Friend-request changes go through AccountSwitchHelper and, on completion, are copied into the
 * cached user. Match-history changes are sent with no local follow-up.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.AccountSwitchResponse;
import com.quasaza.chacha.app.helper.AccountSwitchHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.ActivitySecurityBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SecurityDialog extends BaseDialog {
    private ActivitySecurityBinding securityBinding;
    /**
     * The next three fields are only assigned by setSwitchData. A null user makes the
     * friend-request switch start off and makes its later changes do nothing.
     */
    private OldUser oldUser;
    private AppConfigInformation appConfig;
    private AccountSwitchResponse accountSwitchResponse;

    @Override
    protected int getThemeRes() {
        return R.style.MaleMineDialog;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_security;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        securityBinding = ActivitySecurityBinding.bind(view);
        // Bottom padding equal to the navigation bar height keeps the content clear of the system
        // navigation bar while the dialog is full screen.
        securityBinding.contentLayout.setPadding(0, 0, 0, getNavBarHeight());
        // A tap on the background content area closes the dialog.
        securityBinding.contentLayout.setOnClickListener(this::onCloseClicked);
        // setCheckedImmediately runs before the listener is attached, so restoring the stored
        // value sends no update.
        securityBinding.firstSwitch.setCheckedImmediately(SharedPrefUtils.getInstance().getBooleanForUser("LAST_DISABLE_FRIEND_REQUEST"));
        securityBinding.firstSwitch.setOnCheckedChangeListener(this::onFriendRequestChecked);
        securityBinding.secondSwitch.setCheckedImmediately(SharedPrefUtils.getInstance().getBooleanForUser("LAST_INVISIBLE_MATCH_HISTORY"));
        securityBinding.secondSwitch.setOnCheckedChangeListener(this::onInvisibleMatchChecked);
        securityBinding.firstItem.setVisibility(appConfig.isDisableFriendRequestShow() ? View.VISIBLE : View.GONE);
        // This runs after the listener is attached, so a value that differs from the stored one
        // reaches updateDisableFriendRequest. That call returns at once because the new value
        // equals oldUser's. Example: stored true, user false, so setChecked(false) fires the
        // listener and update(false) matches the user and returns.
        securityBinding.firstSwitch.setChecked(oldUser != null && oldUser.getDisableFriendRequest());
        securityBinding.secondItem.setVisibility(appConfig.isInvisibleMatchHistoryShow() ? View.VISIBLE : View.GONE);
        // Also set after the listener, so a change from the stored value goes through
        // updateInvisibleMatchHistory. A null response keeps the stored value.
        if (accountSwitchResponse != null) {
            securityBinding.secondSwitch.setChecked(accountSwitchResponse.isInvisibleMatchHistory());
        }
        // The analytics event is sent every time the view is created.
        StatisticUtils.create("SAFETY_PAGE_SHOW").track();

    }

    private void onCloseClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onFriendRequestChecked(CompoundButton buttonView, boolean isChecked) {
        updateDisableFriendRequest(isChecked);
    }

    private void onInvisibleMatchChecked(CompoundButton buttonView, boolean isChecked) {
        updateInvisibleMatchHistory(isChecked);
    }

    private void updateInvisibleMatchHistory(boolean invisibleMatchHistory){
        // Unlike the friend-request path there is no equality guard, so every change sends a
        // request. The result is ignored and no local state changes.
        AccountSwitchHelper.getInstance().setInvisibleMatchHistory(invisibleMatchHistory, new BaseSetObjectCallback.SimpleCallback<>());
    }

    private void updateDisableFriendRequest(final boolean disableFriendRequest) {
        if (oldUser == null || disableFriendRequest == oldUser.getDisableFriendRequest()) {
            return;
        }
        AccountSwitchHelper.getInstance().setDisableFriendRequest(disableFriendRequest, new BaseSetObjectCallback.SimpleCallback<Boolean>() {
            @Override
            public void onFinished(Boolean result) {
                // oldUser is checked again because setSwitchData can replace it before the
                // asynchronous callback arrives.
                if (oldUser != null) {
                    // Updating the cached user first means later toggles compare against the new
                    // value; the updated user is then stored through CurrentUserHelper.
                    oldUser.setDisableFriendRequest(disableFriendRequest);
                    CurrentUserHelper.getInstance().set(oldUser, new BaseSetObjectCallback.SimpleCallback<>());
                }
            }
        });
    }

    /**
     * Must be called before the dialog's view is created; onViewCreated reads all three values.
     */
    public void setSwitchData(OldUser user, AppConfigInformation configInformation, AccountSwitchResponse response) {
        this.oldUser = user;
        this.appConfig = configInformation;
        this.accountSwitchResponse = response;
    }
}
