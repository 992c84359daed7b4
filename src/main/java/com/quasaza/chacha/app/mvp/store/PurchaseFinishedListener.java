/*
 * Handles the Play result of one launched purchase. A failure, or a helper released in the
 * meantime, logs PAY_FAILED_STORE with the response code and source, then reports an error. A
 * success logs PAY_SUCCEED_STORE to three analytics sinks and hands the purchase to
 * verifyPurchaseForUser with the account id from launch. That server check and the consumption
 * that follows decide what the caller finally receives.
 */
package com.quasaza.chacha.app.mvp.store;

import com.quasaza.chacha.app.util.googleplay.IabHelper;
import com.quasaza.chacha.app.util.googleplay.IabResult;
import com.quasaza.chacha.app.util.googleplay.Purchase;
import com.quasaza.chacha.app.util.statistics.AmplitudeAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {
    final LaunchPurchaseCallback parent;
    final String accountId;

    PurchaseFinishedListener(LaunchPurchaseCallback parent, String accountId) {
        this.parent = parent;
        this.accountId = accountId;
    }

    @Override
    public void onIabPurchaseFinished(final IabResult result, final Purchase purchase) {
        if (parent.helper.iabHelper == null || result.isFailure()) {
            // Handle error
            StatisticUtils statisticUtils = StatisticUtils.create("PAY_FAILED_STORE");
            statisticUtils.addParam("item", parent.payInfo.getProductId());
            // The billing response code is sent as text so failures can be grouped by code.
            statisticUtils.addParam("error_code", String.valueOf(result.getResponse()));
            statisticUtils.addParam("source", parent.payInfo.getStoreChannelTag());
            statisticUtils.send();
            statisticUtils.flush();
            // The caller sees the failure after the statistic is sent; nothing is verified or
            // consumed.
            parent.callback.onError("Error purchasing " + result);
            return;
        }
        // succeed
        AnalyticsUtil.getInstance()
                .logEvent("PAY_SUCCEED_STORE",
                        "item", parent.payInfo.getProductId(),
                        "source", parent.payInfo.getStoreChannelTag(),
                        "value", String.valueOf(parent.payInfo.getDollarPrice()));

        AmplitudeAnalyticUtil.getInstance()
                .logEvent("PAY_SUCCEED_STORE",
                        "item", parent.payInfo.getProductId(),
                        "source", parent.payInfo.getStoreChannelTag(),
                        "value", String.valueOf(parent.payInfo.getDollarPrice()));

        DwhAnalyticUtil.getInstance()
                .logEvent("PAY_SUCCEED_STORE",
                        "item", parent.payInfo.getProductId(),
                        "source", parent.payInfo.getStoreChannelTag(),
                        "value", String.valueOf(parent.payInfo.getDollarPrice()));

        // The caller's own callback is passed on, so it receives the server's PurchaseResult after
        // consumption, not this Play result.
        parent.helper.verifyPurchaseForUser(purchase, accountId, parent.payInfo, parent.callback);
    }
}
