package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.AppConfigCallback;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;

/**
 * The app configuration for the store and gift screens: the one AppInformationHelper keeps (read
 * from the local store, or fetched from the server when missing).
 */
public class AppConfigManager {

    private static class LazyHolder {
        private static final AppConfigManager INSTANCE = new AppConfigManager();
    }

    public static AppConfigManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    public void getAppConfig(AppConfigCallback<AppConfigInformation> callback) {
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation information) {
                callback.onFetched(information);
            }

            @Override
            public void onError(String reason) {
                callback.onError(reason);
            }
        });
    }

    public void fetchAppConfig(AppConfigCallback<AppConfigInformation> callback) {
        getAppConfig(callback);
    }

    public void fetchConfig(AppConfigCallback<AppConfigInformation> callback) {
        getAppConfig(callback);
    }
}
