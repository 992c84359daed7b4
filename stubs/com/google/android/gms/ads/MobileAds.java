// Stand-in for Google Mobile Ads (com.google.android.gms.ads): SDK start; there is no ad service to start here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static boolean initialized;

    private MobileAds() {
    }

    public static synchronized void initialize(Context context) {
        initialized = true;
    }

    static synchronized boolean isInitialized() {
        return initialized;
    }
}
