// Stand-in for the Vungle ads SDK (com.vungle.warren, not served): the SDK. The ad service can't be reached, so the start fails, no ad is
// ever ready, loads report no fill and a play reports an error.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.vungle.warren.error.VungleException;

public final class Vungle {
    public enum Consent {
        OPTED_IN, OPTED_OUT
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Consent consent;

    private Vungle() {
    }

    public static void init(String appId, Context context, InitCallback callback, VungleSettings settings) {
        MAIN.post(() -> callback.onError(new VungleException(VungleException.NETWORK_ERROR, "ad service unreachable")));
    }

    public static boolean isInitialized() {
        return false;
    }

    public static boolean canPlayAd(String placementId) {
        return false;
    }

    public static synchronized void updateConsentStatus(Consent status, String consentMessageVersion) {
        consent = status;
    }

    public static void setIncentivizedFields(String userId, String title, String body, String keepWatching, String close) {
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        MAIN.post(() -> callback.onError(placementId, new VungleException(VungleException.VUNGLE_NOT_INTIALIZED, "not initialized")));
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        MAIN.post(() -> callback.onError(placementId, new VungleException(VungleException.VUNGLE_NOT_INTIALIZED, "not initialized")));
    }
}
