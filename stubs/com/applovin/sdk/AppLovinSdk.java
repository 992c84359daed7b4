// Stand-in for the AppLovin SDK (com.applovin.sdk, not served): there is no mediation service here, so the
// debugger only logs that it can't open.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {
    private static AppLovinSdk instance;

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void showMediationDebugger() {
        Log.w("AppLovinSdk", "mediation debugger unavailable: no AppLovin service");
    }
}
