// Stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer, not served), which the AppsFlyer SDK
// looks up: the listener of a connection attempt.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
