/*
 * Adapts the Vungle SDK to IAdEngine and forwards its load, play and init events to the Listener
 * given at construction. The constructor sets up one AdConfig reused for every play and starts SDK
 * initialization if needed. Load and preload requests are ignored until the SDK reports
 * initialized, and a successful init calls onEngineReady so the listener can preload. Load and
 * play errors go to handleError, which restarts initialization for exception code 9, and end-of-ad
 * events are also reported to the AdsHelper singleton before reaching the listener.
 */
package com.quasaza.chacha.app.modules.ads;

import android.app.Application;
import android.text.TextUtils;

import com.quasaza.chacha.app.CCApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.GsonBuilder;
import com.vungle.warren.AdConfig;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleSettings;
import com.vungle.warren.error.VungleException;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VungleEngie implements IAdEngine {

    private static final Logger logger = LoggerFactory.getLogger("VungleEngie");

    private static String appId = "YOUR_VUNGLE_APP_ID";

    private AdConfig adConfig;

    private Listener listener;

    /**
     * Shared by loadAd and preloadAd; a successful load is forwarded as onAdLoaded, while a
     * failure is logged and passed to handleError.
     */
    private final LoadAdCallback loadCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String id) {
            logger.debug("LoadAdCallback - onAdLoad\n\tPlacement Reference ID = " + id);
            listener.onAdLoaded(id);
        }

        @Override
        public void onError(String id, VungleException e) {
            logger.error("LoadAdCallback - onError\n\tPlacement Reference ID = " + id + "\n\tError = " + e.getLocalizedMessage());
            handleError(e);
        }
    };

    /**
     * Logs the code of a VungleException and calls initVungle again when that code is 9; any other
     * throwable only has its message logged.
     */
    private void handleError(Throwable throwable) {
        if (throwable instanceof VungleException) {
            VungleException e = (VungleException) throwable;
            logger.error("" + e.getExceptionCode());
            if (e.getExceptionCode() == 9) {
                initVungle(CCApplication.getInstance());
            }
        } else {
            logger.error(throwable.getMessage());
        }
    }

    private final PlayAdCallback playCallback = new PlayAdCallback() {
        @Override
        public void onAdClick(String id) {
            logger.debug("PlayAdCallback - onAdClick: id= " + id);
        }

        // AD_CLICK is reported before AD_END when the download was clicked, and the listener
        // counts the ad as finished if it was either viewed to completion or clicked.
        @Override
        public void onAdEnd(String id, boolean completedId, boolean isCToA) {
            logger.debug("PlayAdCallback - onAdEnd\n\tPlacement Reference ID = " + id +"\n\tView Completed = "+completedId+"\n\tDownload Clicked = " + isCToA);
            if (isCToA) {
                AdsHelper.getInstance().reportAdEvent(id, "AD_CLICK");
            }
            AdsHelper.getInstance().reportAdEvent(id, "AD_END");
            listener.onAdEnded(id, completedId || isCToA);
        }

        @Override
        public void onAdLeftApplication(String id) {
            logger.debug("PlayAdCallback - onAdLeftApplication: id= " + id);
        }

        @Override
        public void onAdRewarded(String id) {
            logger.debug("PlayAdCallback - onAdRewarded: id= " + id);
        }

        @Override
        public void onAdStart(String id) {
            logger.debug("PlayAdCallback - onAdStart\n\tPlacement Reference ID = " + id);
            listener.onAdStarted();
        }

        @Override
        public void onAdViewed(String id) {
            logger.debug("PlayAdCallback - onAdViewed: id= " + id);
        }

        // The listener hears about the error before handleError may restart the SDK.
        @Override
        public void onError(String id, VungleException e) {
            logger.error("PlayAdCallback - onError\n\tPlacement Reference ID = " + id + "\n\tError = " + e.getLocalizedMessage());
            listener.onAdError(id);
            handleError(e);
        }

        // This single-argument end event is only logged; the listener is notified only from the
        // three-argument onAdEnd.
        @Override
        public void onAdEnd(String s) {
            logger.debug("PlayAdCallback - onAdEnd: id= " + s);
        }

        @Override
        public void creativeId(String s) {

        }
    };

    /**
     * AdsHelper builds a new instance on each vungle state update, but Vungle.init runs only while
     * the SDK is not initialized, so this instance calls onEngineReady only when it started the
     * init itself.
     */
    public VungleEngie(Listener listener) {
        this.listener = listener;
        adConfig = new AdConfig();
        adConfig.setBackButtonImmediatelyEnabled(false);
        adConfig.setAdOrientation(0);
        adConfig.setMuted(false);
        if (!Vungle.isInitialized()) {
            initVungle(CCApplication.getInstance());
        }
    }

    /**
     * Serializes uid and pos into a JSON object with Gson and sets it as the first incentivized
     * field, with the other four string arguments empty, before playing with the shared AdConfig
     * and play callback.
     */
    @Override
    public void playAd(String placement, String pos, String uid) {
        Map<String, String> incIDeMap = new HashMap<>();
        incIDeMap.put("uid", uid);
        incIDeMap.put("pos", pos);
        String incentivizedField = new GsonBuilder().create().toJson(incIDeMap);
        Vungle.setIncentivizedFields(incentivizedField, "", "", "", "");
        logger.debug("setIncentivizedFields(): tokenJson = {}", incentivizedField);
        Vungle.playAd(placement, adConfig, playCallback);
    }

    /**
     * Requests a load only for a named placement that is not already playable, while loadAd
     * reloads without that check.
     */
    @Override
    public void preloadAd(String placement) {
        if (!Vungle.isInitialized()) {
            return;
        }
        if (!TextUtils.isEmpty(placement) && !Vungle.canPlayAd(placement)) {
            Vungle.loadAd(placement, loadCallback);
        }
    }

    @Override
    public String getPlatformName() {
        return AdPlatform.vungle.name();
    }

    @Override
    public void loadAd(String placement) {
        if (!Vungle.isInitialized()) {
            return;
        }
        if (!TextUtils.isEmpty(placement)) {
            Vungle.loadAd(placement, loadCallback);
        }
    }

    /**
     * Any exception from the SDK counts as not ready, so callers get false instead of a throw.
     */
    @Override
    public boolean isPlacementReady(String placement) {
        try {
            return Vungle.isInitialized() && Vungle.canPlayAd(placement);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * On success it sets consent to opted in and tells the listener the engine is ready, and
     * auto-cached placements are reported as loaded. An init error is only logged, and an
     * exception thrown by init itself is recorded to Crashlytics and not rethrown.
     */
    public void initVungle(Application application) {
        try {
            Vungle.init(appId, application, new InitCallback() {
                @Override
                public void onSuccess() {
                    logger.debug("InitCallback - onSuccess: version = {}", "6.12.0");
                    Vungle.updateConsentStatus(Vungle.Consent.OPTED_IN, "1.0.0");
                    listener.onEngineReady();
                }

                @Override
                public void onError(VungleException e) {
                    logger.debug("InitCallback - onError: " + e.getLocalizedMessage());
                }

                @Override
                public void onAutoCacheAdAvailable(String placementId) {
                    logger.debug("InitCallback - onAutoCacheAdAvailable\n\tPlacement Reference ID = " + placementId);
                    listener.onAdLoaded(placementId);
                }
            }, new VungleSettings.Builder().build());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
