// Stand-in for the TopOn ads SDK (com.anythink): a splash ad. Nothing is ever loaded: each load reports no ad.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.AdError;
import java.util.Map;

public class ATSplashAd {
    private final String placementId;
    private ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdRevenueListener(ATAdRevenueListener listener) {
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void loadAd() {
        final ATSplashAdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onNoAdError(new AdError("4001", "No fill for " + placementId)));
        }
    }

    public boolean isAdReady() {
        return false;
    }

    /** Nothing is loaded, so nothing is shown. */
    public void show(Activity activity, ViewGroup container) {
    }

    public void onDestroy() {
        listener = null;
    }
}
