/*
 * Loads the current user and then the app config when the screen starts, caches both, and pushes
 * them to the view; it also sends switch changes for auto accept and screen recording. Calls
 * depend on onStart having finished: setAutoAccept does nothing until both the user and the config
 * are cached, and setScreenRecording until the user is. Each async callback that touches the view
 * first checks that the activity and view are still usable. On a failed write it redraws the view
 * from the cached values, which undoes the switch the activity already flipped.
 */
package com.quasaza.chacha.app.mvp.matchpreferences;

import android.app.Activity;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.AccountSwitchHelper;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.AutoAcceptConditionHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

public class MatchPreferencesPresenter implements MatchPreferencesContract.Presenter {
    private Activity activity;

    private MatchPreferencesContract.View view;

    private AppConfigInformation appConfig;

    private OldUser currentUser;

    public MatchPreferencesPresenter(Activity activity, MatchPreferencesContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * True when the activity is gone or no view is set; results can arrive after the screen has
     * closed.
     */
    private boolean isViewUnavailable() {
        return ActivityUtil.isActivityUnavailable(activity) || view == null;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser oldUser) {
                // The user is cached before the availability check, so it is kept even if the view
                // has gone.
                currentUser = oldUser;
                if (isViewUnavailable()) {
                    return;
                }
                // The config is fetched only after the user arrives, so showPreferences always
                // receives the fetched user.
                AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
                    @Override
                    public void onFetched(AppConfigInformation configInformation) {
                        if (isViewUnavailable()) {
                            return;
                        }
                        appConfig = configInformation;
                        view.showPreferences(appConfig, currentUser);
                    }

                    @Override
                    public void onError(String reason) {
                        if (isViewUnavailable()) {
                            return;
                        }
                        // appConfig is left unchanged here; on a first start it stays null, so
                        // setAutoAccept ignores taps until a later fetch succeeds.
                        view.showPreferences(null, currentUser);
                    }
                });
            }
        });
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    public void setAutoAccept(boolean autoAccept) {
        if (currentUser == null || appConfig == null) {
            return;
        }

        // Only a real change is sent; for example, turning on while the cached config already says
        // on sends nothing.
        if (autoAccept != appConfig.isAutoAccept()) {
            AutoAcceptConditionHelper.instance.updateAutoAccept(autoAccept, appConfig, new BaseSetObjectCallback<AppConfigInformation>() {
                @Override
                public void onFinished(AppConfigInformation result) {
                    // The cache takes the returned config, so the next comparison uses the updated
                    // state.
                    appConfig = result;
                }

                @Override
                public void onError(String error) {
                    if (isViewUnavailable()) {
                        return;
                    }
                    // appConfig is still the old value, so this redraw resets the switch the
                    // activity had flipped.
                    view.showPreferences(appConfig, currentUser);
                }
            });
        }
    }

    public void setScreenRecording(boolean enabled) {
        if (currentUser == null) {
            return;
        }
        // Compares against the cached user so that a repeated request sends nothing.
        if (enabled != currentUser.getAllowScreenRecording()) {
            AccountSwitchHelper.getInstance().setAllowScreenRecording(enabled, new BaseSetObjectCallback<Boolean>() {
                @Override
                public void onFinished(Boolean aBoolean) {
                    // The cached user is updated and stored through CurrentUserHelper so that the
                    // next comparison sees the new value.
                    if (currentUser != null) {
                        currentUser.setAllowScreenRecording(enabled);
                        CurrentUserHelper.getInstance().set(currentUser, new BaseSetObjectCallback.SimpleCallback());
                    }
                    String result = enabled ? "turn_on" : "turn_off";
                    StatisticUtils.create("SCREEN_RECORD_SWITCH_CLICK").addParam("result", result).track();
                }

                @Override
                public void onError(String reason) {
                    if (isViewUnavailable()) {
                        return;
                    }
                    // currentUser was not changed, so the view shows the previous recording state
                    // again.
                    view.showPreferences(appConfig, currentUser);
                }
            });
        }
    }
}
