/*
 * Drives the notification settings screen. On each start it checks notification permission: with
 * permission it enables the view's switches and starts loading; without it, it locks them. Loading
 * fires three independent callbacks: the current user is kept for later requests, the settings
 * list goes to the view, and the mission details' reminder flag goes to preferences and to the
 * header. A toggle sends a request carrying the user's token, and local state is updated only
 * after a successful response; failures leave everything as it was.
 */
package com.quasaza.chacha.app.mvp.settingnotifications;

import android.app.Activity;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.NotificationsSetting;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.RemindDailyTaskRequest;
import com.quasaza.chacha.app.data.request.SetNotificationSettingRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.MissionDetailsResponse;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.MissionDetailsHelper;
import com.quasaza.chacha.app.helper.SettingNotificationHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingNotificationsPresent implements SettingNotificationsContract.Presenter {
    private final Activity activity;

    private final SettingNotificationsContract.View view;

    /**
     * Stays null until the current-user callback arrives, and both toggle methods do nothing while
     * it is null.
     */
    private OldUser user;

    /**
     * Set to true when loading starts and back to false once settings reach the view.
     */
    private boolean loading;

    public SettingNotificationsPresent(Activity activity, SettingNotificationsContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Returns before touching the view if the activity or view is gone.
     */
    private void onSettingsLoaded(List<NotificationsSetting> settings) {
        if (isDetached()) {
            return;
        }

        view.showSettings(settings);
        this.loading = false;
    }

    /**
     * The three requests run independently, and nothing here depends on the order in which their
     * callbacks arrive.
     */
    private void loadSettings() {
        loading = true;

        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser currentUser) {
                user = currentUser;
            }
        });

        SettingNotificationHelper.getInstance().fetchNotificationSettings(new BaseGetObjectCallback<List<NotificationsSetting>>() {
            @Override
            public void onFetched(List<NotificationsSetting> settings) {
                onSettingsLoaded(settings);
            }

            @Override
            public void onError(String msg) {
                // An error is passed on as null, which showSettings ignores.
                onSettingsLoaded(null);
            }
        });

        MissionDetailsHelper.getInstance().getMissionDetails(new BaseGetObjectCallback<MissionDetailsResponse>() {
            @Override
            public void onFetched(MissionDetailsResponse missionDetailsResponse) {
                if (isDetached()) {
                    return;
                }

                boolean checked = missionDetailsResponse.isRemindMe();
                // The server's value overwrites the stored one, so the next enableSwitches call
                // reads the same value.
                SharedPrefUtils.getInstance().putBoolean("ENABLE_REMIND_DAILY_TASK", checked);
                view.setRemindChecked(checked);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * True when ActivityUtil reports the activity as unavailable, or when there is no view.
     */
    private boolean isDetached() {
        return ActivityUtil.isActivityUnavailable(activity) || view == null;
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Sends the new reminder flag with the user's token. On success it stores the flag, updates
     * the cached mission details and logs the change to two analytics services.
     */
    @Override
    public void onRemindDailyChanged(boolean checked) {
        if (user == null) {
            return;
        }

        RemindDailyTaskRequest request = new RemindDailyTaskRequest();
        request.setToken(user.getToken());
        request.setEnableRemind(checked);

        ApiEndpointClient.getApiService().remindDailyTask(request)
                .enqueue(new Callback<HttpResponse<BaseResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                        // On a response that is not successful, nothing is stored or logged.
                        if (!HttpRequestUtil.isSuccessful(response)) {
                            return;
                        }

                        SharedPrefUtils.getInstance().putBoolean("ENABLE_REMIND_DAILY_TASK", checked);
                        // Keep the cached mission details in sync with the new value
                        MissionDetailsHelper.getInstance().getMissionDetails(new BaseGetObjectCallback<MissionDetailsResponse>() {
                            @Override
                            public void onFetched(MissionDetailsResponse missionDetailsResponse) {
                                missionDetailsResponse.setRemindMe(checked);
                            }

                            @Override
                            public void onError(String msg) {

                            }
                        });

                        // checked true logs "on", false logs "off".
                        String result = checked ? "on" : "off";
                        AnalyticsUtil.getInstance().logEventWithParam("DAILY_TASK_REMIND_CLICK", "result", result);
                        DwhAnalyticUtil.getInstance().logEventWith1Param("DAILY_TASK_REMIND_CLICK", "result", result);
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                    }
                });
    }

    /**
     * Sends one setting's index and value with the user's token. The helper's copy of the settings
     * changes only after the server accepts the change.
     */
    @Override
    public void saveSetting(String settingIndex, boolean state) {
        if (user == null) {
            return;
        }

        SetNotificationSettingRequest request = new SetNotificationSettingRequest();
        request.setToken(user.getToken());
        request.setIndex(settingIndex);
        request.setValue(state);

        ApiEndpointClient.getApiService().setNotificationSetting(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (HttpRequestUtil.isSuccessful(response)) {
                    SettingNotificationHelper.getInstance().updateSetting(settingIndex, state);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
            }
        });
    }

    @Override
    public void onStart() {
        // Settings are only loaded while notifications are permitted
        if (PermissionUtil.isNotificationEnabled()) {
            // enableSwitches first shows the reminder value stored from an earlier load; the
            // mission-details fetch then replaces it with the server's value.
            view.enableSwitches();

            loadSettings();
        } else {
            view.disableSwitches();
        }
    }

    @Override
    public void onStop() {
    }
}
