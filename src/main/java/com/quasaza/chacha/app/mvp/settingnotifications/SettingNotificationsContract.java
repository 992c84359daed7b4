/*
 * Pairs the notification settings screen with its presenter. The view exposes the header switches
 * and the settings list; the presenter receives toggles of the daily reminder and of individual
 * list settings.
 */
package com.quasaza.chacha.app.mvp.settingnotifications;

import com.quasaza.chacha.app.data.NotificationsSetting;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

import java.util.List;

public interface SettingNotificationsContract {
    interface View extends BaseView<Presenter> {
        void setRemindChecked(boolean checked);

        void disableSwitches();

        void enableSwitches();

        void showSettings(List<NotificationsSetting> settings);
    }

    interface Presenter extends BasePresenter {
        void onRemindDailyChanged(boolean checked);

        void saveSetting(String settingIndex, boolean state);
    }
}
