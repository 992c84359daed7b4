/*
 * Ad listener that logs each ad lifecycle callback and records the latest load outcome on the
 * shared GoogleAdsHelper: a failed load stores its LoadAdError in adLoadError, and a successful
 * load clears it to null.
 */
package com.quasaza.chacha.app.helper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class GoogleAdsHelper$2 extends AdListener {
    GoogleAdsHelper adHelper;
    @Override
    public void onAdClicked() {
        GoogleAdsHelper.LOGGER.debug("onAdClicked");
    }

    @Override
    public void onAdClosed() {
        GoogleAdsHelper.LOGGER.debug("onAdClosed");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        GoogleAdsHelper.LOGGER.error("onAdFailedToLoad : {}", loadAdError);
        // The error stays in adLoadError until a later onAdLoaded clears it.
        this.adHelper.adLoadError = loadAdError;
    }

    @Override
    public void onAdLeftApplication() {
        GoogleAdsHelper.LOGGER.debug("onAdLeftApplication");
    }

    @Override
    public void onAdLoaded() {
        GoogleAdsHelper.LOGGER.debug("onAdLoaded");
        this.adHelper.adLoadError = null;
    }

    @Override
    public void onAdOpened() {
        GoogleAdsHelper.LOGGER.debug("onAdOpened");
    }
}
