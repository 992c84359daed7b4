package com.telriren.mobrisk;

import android.content.Context;

import com.telriren.mobrisk.bridge.LivenessLauncher;
import com.telriren.mobrisk.bridge.RiskSdkReporter;
import com.telriren.mobrisk.bridge.RiskSdkStarter;
import com.telriren.mobrisk.helper.ContextHolder;
import com.telriren.mobrisk.helper.Logger2;

/**
 * Facade of the risk module: configures and starts the device-risk SDK through the bridges,
 * hands out the device blackbox, forwards the SDK's error codes and opens the liveness check.
 */
public class TDRisk {

    public static final String COUNTRY_US = "us";

    private static volatile TDRiskOption option;

    private TDRisk() {
    }

    /**
     * Keeps the options, passes them to the SDK and starts its collection.
     */
    public static synchronized void initWithOptions(Context context, Builder builder) {
        ContextHolder.setContext(context);
        TDRiskOption built = builder.build();
        option = built;
        Logger2.debugEnabled = built.getDebugger();
        RiskSdkReporter.configureSdk(built);
        RiskSdkStarter.configureSdk(built);
        RiskSdkStarter.startSdk();
    }

    /**
     * Delivers the blackbox to the callback; when the SDK cannot be reached the callback gets the
     * error as JSON text.
     */
    public static void getBlackBox(TDRiskCallback callback) {
        RiskSdkReporter.registerRiskCallback(callback);
    }

    public static void setOnErrorCodeListener(TDErrorCodeCallback callback) {
        RiskSdkReporter.registerErrorCallback(callback);
    }

    /**
     * Opens the liveness check with the license the app's server issued.
     */
    public static void showLiveness(String license, TDRiskLivenessCallback callback) {
        LivenessLauncher.start(option, license, callback);
    }

    /**
     * Collects the options {@link #initWithOptions(Context, Builder)} applies.
     */
    public static class Builder {
        private final TDRiskOption option = new TDRiskOption();

        public Builder partner(String partnerCode) {
            option.partnerCode = partnerCode;
            return this;
        }

        public Builder appKey(String appKey) {
            option.appKey = appKey;
            return this;
        }

        public Builder country(String country) {
            option.country = country;
            return this;
        }

        /** Milliseconds the SDK may wait for collection before answering. */
        public Builder waitTime(int waitTime) {
            option.waitTime = waitTime;
            return this;
        }

        public Builder httpTimeOut(int httpTimeOut) {
            option.httpTimeOut = httpTimeOut;
            return this;
        }

        TDRiskOption build() {
            return option;
        }
    }
}
