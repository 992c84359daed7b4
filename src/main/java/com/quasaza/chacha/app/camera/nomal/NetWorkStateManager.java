/*
 * Reports the device's current connection as a small integer code. isNetworkAvailable and
 * onReceive both refresh a static cache, and any connected network, whatever its code, counts as
 * available.
 */
package com.quasaza.chacha.app.camera.nomal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quasaza.chacha.app.CCApplication;

public class NetWorkStateManager extends BroadcastReceiver {
    /**
     * Holds the code from the most recent check; it is static, so all receivers and callers share
     * it.
     */
    private static int lastNetworkType = 0;

    /**
     * Uses the application instance as the Context and treats any code above 0 as online. For
     * example, Wi-Fi gives 1 and returns true, while no active network gives 0 and returns false.
     */
    public static boolean isNetworkAvailable() {
        lastNetworkType = getNetworkType(CCApplication.getInstance());
        return lastNetworkType > 0;
    }

    // 0 when offline, 1 for Wi-Fi, 2 to 4 for mobile by subtype, 6 for Ethernet, 10 for anything else.
    public static int getNetworkType(Context context) {
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means no active network, and the method returns 0.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                info.getSubtypeName();
                // Subtypes are grouped into codes 2, 3 or 4.
                switch (info.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        return 2;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        return 3;
                    case 13:
                        return 4;
                }
                // Any mobile subtype the switch does not list also maps to 3.
                return 3;
            } else if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return 6;
            } else {
                return 10;
            }
        } else {
            return 0;
        }
    }

    /**
     * Broadcasts only refresh the cached code; nothing else is notified.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        isNetworkAvailable();
    }
}
