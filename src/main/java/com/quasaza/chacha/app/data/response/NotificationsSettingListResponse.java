/*
 * Wraps the "settings" array of a response in a list of NotificationsSetting, and the getter
 * returns that parsed list, or null when the key is absent.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.NotificationsSetting;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationsSettingListResponse {

    @SerializedName("settings")
    List<NotificationsSetting> mSettingListResponse;

    public List<NotificationsSetting> getNotificationsSettingList() {
        return mSettingListResponse;
    }
}
