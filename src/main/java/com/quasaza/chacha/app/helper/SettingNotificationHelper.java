/*
 * Holds the current user's notification settings in memory for the app's single instance.
 * setCurrentUser must come before fetchNotificationSettings, which otherwise fails at once. Once
 * fetched, the list is served from memory until reset clears both the user and the list.
 * updateSetting edits entries of that cached list in place, and reset is the only way to force a
 * refetch.
 */
package com.quasaza.chacha.app.helper;

import android.text.TextUtils;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.NotificationsSetting;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.NotificationsSettingListResponse;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingNotificationHelper {
    private List<NotificationsSetting> notificationSettings;

    private OldUser currentUser;

    public static SettingNotificationHelper getInstance() {
        return LazyHolder.instance;
    }

    private void clearData() {
        currentUser = null;
        notificationSettings = null;
    }

    /**
     * A cached list is returned synchronously. Server errors and network failures both reach the
     * callback as error strings and leave the cache empty.
     */
    public void fetchNotificationSettings(final BaseGetObjectCallback<List<NotificationsSetting>> callback) {
        if (notificationSettings != null) {
            callback.onFetched(notificationSettings);
            return;
        }

        if (currentUser == null) {
            callback.onError("oldUser null");
            return;
        }

        // The user is captured when the request starts, and the result is cached only if the same
        // object is still the current user when the response arrives. After a reset or a user
        // switch, the caller still gets the list, but it is not stored for the new user.
        final OldUser requestUser = currentUser;
        BaseRequest request = new BaseRequest();
        request.setToken(currentUser.getToken());
        ApiEndpointClient.getApiService().getNotificationSetting(request).enqueue(new Callback<HttpResponse<NotificationsSettingListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<NotificationsSettingListResponse>> call, Response<HttpResponse<NotificationsSettingListResponse>> response) {
                if (HttpRequestUtil.hasData(response)) {
                    NotificationsSettingListResponse data = response.body().getData();
                    List<NotificationsSetting> settings = data.getNotificationsSettingList();
                    if (currentUser == requestUser) {
                        notificationSettings = settings;
                    }
                    callback.onFetched(settings);
                    return;
                }

                callback.onError("response no data");
            }

            @Override
            public void onFailure(Call<HttpResponse<NotificationsSettingListResponse>> call, Throwable t) {
                callback.onError("api failed");
            }
        });
    }

    public void setCurrentUser(OldUser currentUser) {
        this.currentUser = currentUser;
    }

    public void reset() {
        clearData();
    }

    /**
     * Does nothing when no list is cached, no user is set, the list is empty, or the index is
     * empty. Only the first setting with a matching index is changed, and its value becomes the
     * string "true" or "false". Nothing is sent to the server here.
     */
    public void updateSetting(String index, boolean booleanValue) {
        if (notificationSettings == null || currentUser == null) {
            return;
        }
        if (notificationSettings.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(index)) {
            return;
        }
        for (NotificationsSetting notificationsSetting : notificationSettings) {
            if (index.equals(notificationsSetting.getIndex())) {
                notificationsSetting.setValue(String.valueOf(booleanValue));
                break;
            }
        }
    }

    private static class LazyHolder {
        private static final SettingNotificationHelper instance = new SettingNotificationHelper();
    }
}
