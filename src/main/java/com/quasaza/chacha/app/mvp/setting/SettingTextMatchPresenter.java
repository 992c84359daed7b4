/*
 * Loads and changes the account switches behind the text-match settings screen. onStart fetches
 * the app configuration and stores it, then fetches the account switches and hands the result to
 * the view. A failed configuration fetch still goes on to the switch fetch. The two setters send a
 * new value to AccountSwitchHelper and track a statistic when it finishes. Every callback that
 * reaches the view first checks that the activity and view are still usable.
 */
package com.quasaza.chacha.app.mvp.setting;

import android.app.Activity;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.response.AccountSwitchResponse;
import com.quasaza.chacha.app.helper.AccountSwitchHelper;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

public class SettingTextMatchPresenter implements SettingTextMatchContract.Presenter {
    private SettingTextMatchContract.View view;
    private Activity activity;
    private AppConfigInformation appConfig;

    /**
     * The activity is kept only for availability checks, so the presenter holds it until it is
     * released.
     */
    public SettingTextMatchPresenter(Activity activity, SettingTextMatchContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation information) {
                if (isViewUnavailable()) {
                    return;
                }

                appConfig = information;
                fetchAccountSwitch();
            }

            // Even without a configuration, the switches are still fetched, so the screen always
            // gets switch values or null.
            @Override
            public void onError(String errorMsg) {
                fetchAccountSwitch();
            }
        });
    }

    /**
     * Clears the helper's settings before fetching them again. The view receives either the
     * response or null on error.
     */
    private void fetchAccountSwitch() {
        if (isViewUnavailable()) {
            return;
        }

        AccountSwitchHelper.getInstance().clearSettings();
        AccountSwitchHelper.getInstance().fetchSettings(new BaseGetObjectCallback<AccountSwitchResponse>() {
            @Override
            public void onFetched(AccountSwitchResponse response) {
                if (isViewUnavailable()) {
                    return;
                }
                view.showAccountSwitch(response);
            }

            @Override
            public void onError(String errorMsg) {
                if (isViewUnavailable()) {
                    return;
                }
                view.showAccountSwitch(null);
            }
        });
    }

    /**
     * True when the activity is finishing or gone, or when no view was given. Callbacks use it to
     * drop late results.
     */
    private boolean isViewUnavailable() {
        return ActivityUtil.isActivityUnavailable(activity) || view == null;
    }

    /**
     * The event is tracked whatever the result is: "open" when enabling, "close" when disabling.
     */
    public void setTextMatchReceive(final boolean enable) {
        AccountSwitchHelper.getInstance().setEnableTextMatch(enable, new BaseSetObjectCallback.SimpleCallback<Boolean>() {
            @Override
            public void onFinished(Boolean result) {
                String action = enable ? "open" : "close";
                StatisticUtils.create("TEXT_MATCH_RECEIVE_SETTING")
                        .addParam("action", action)
                        .track();
            }
        });
    }

    /**
     * Works like setTextMatchReceive but for auto-translation, under its own statistic name.
     */
    public void setAutoTranslate(final boolean enable) {
        AccountSwitchHelper.getInstance().setAutoTranslate(enable, new BaseSetObjectCallback.SimpleCallback<Boolean>() {
            @Override
            public void onFinished(Boolean result) {
                String action = enable ? "open" : "close";
                StatisticUtils.create("AUTO_TRANSLATION_SETTING")
                        .addParam("action", action)
                        .track();
            }
        });
    }
}
