/*
 * Runs a Google Play subscription purchase for a VIP product and reports the outcome through an
 * IResultCallback. startSubscription checks that PurchaseHelper is ready, then trySubscribe logs
 * the order request and launches the store flow. When the store reports success, the purchase goes
 * to VIPHelper.confirmSubscribe. Only after that confirmation succeeds are analytics, VIP status
 * updates and callback.onSuccess triggered. Errors end in callback.onError: a helper that is not
 * ready, a flow already in progress, a store failure or a failed confirmation.
 */
package com.quasaza.chacha.app.mvp.vipstore;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.IResultCallback;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.util.googleplay.IabHelper;
import com.quasaza.chacha.app.util.googleplay.IabResult;
import com.quasaza.chacha.app.util.googleplay.Purchase;
import com.quasaza.chacha.app.util.googleplay.PurchaseHelper;
import com.quasaza.chacha.app.util.statistics.AmplitudeAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.AppsFlyerUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VipPurchaseUtil {

    private static final Logger logger = LoggerFactory.getLogger("VipPurchaseUtil");

    /**
     * If the purchase helper is not ready, no flow is launched and the error is reported with a
     * null throwable.
     */
    public static void startSubscription(@NonNull final Activity activity, @NonNull final VIPStorePresenter.VIPProductInfo productInfo, @NonNull final IResultCallback<VIPStatusInfo> callback) {
        if (PurchaseHelper.getInstance().isReady()) {
            trySubscribe(PurchaseHelper.getInstance().getIabHelper(), productInfo, callback, activity);
        } else {
            callback.onError("PurchaseHelper.getInstance().isReady() false", null);
        }
    }

    static void trySubscribe(IabHelper iabHelper, @NonNull final VIPStorePresenter.VIPProductInfo productInfo, @NonNull final IResultCallback<VIPStatusInfo> callback, @NonNull Activity activity) {
        logger.debug("trySubscribeVIP :{}", productInfo.getProductId());
        // The request-order event is logged only when the source is non-empty. The later store
        // success and failure events are logged whatever the source.
        String source = productInfo.getSource();
        if (!TextUtils.isEmpty(source)) {
            Map<String, String> params = new HashMap<>();
            params.put("item", productInfo.getProductId());
            params.put("result", "success");
            params.put("source", source);
            params.put("value", productInfo.getPrice());
            AnalyticsUtil.getInstance().logEvent("PAY_REQUEST_ORDER", params);
            AmplitudeAnalyticUtil.getInstance().trackEvent("PAY_REQUEST_ORDER", params);
            DwhAnalyticUtil.getInstance().trackEvent("PAY_REQUEST_ORDER", params);
        }
        // PAY_SUCCEED_STORE marks success at the store only. The caller is not told of success
        // until confirmSubscribe returns.
        IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
            @Override
            public void onIabPurchaseFinished(IabResult result, Purchase info) {
                if (result.isSuccess()) {
                    AnalyticsUtil.getInstance().logEventWithPairs("PAY_SUCCEED_STORE", "item", productInfo.getProductId(), "source", productInfo.getSource(), "value", productInfo.getPrice());
                    AmplitudeAnalyticUtil.getInstance().trackEventWithPairs("PAY_SUCCEED_STORE", "item", productInfo.getProductId(), "source", productInfo.getSource(), "value", productInfo.getPrice());
                    DwhAnalyticUtil.getInstance().trackEventWithPairs("PAY_SUCCEED_STORE", "item", productInfo.getProductId(), "source", productInfo.getSource(), "value", productInfo.getPrice());
                    VIPHelper.getInstance().confirmSubscribe(info, new BaseGetObjectCallback<VIPStatusInfo>() {
                        @Override
                        public void onFetched(VIPStatusInfo vipStatusInfo) {
                            logger.debug("OnIabPurchaseFinishedListener :{}", vipStatusInfo);

                            if (productInfo != null) {
                                StatisticUtils backendLog = StatisticUtils.create("PAY_SUCCEED_BACKEND");
                                backendLog.addParam("item", productInfo.getProductId());
                                backendLog.addParam("source", productInfo.getSource());
                                backendLog.addParam("value", productInfo.getPrice());
                                backendLog.logEvent();
                                backendLog.logDwhEvent();
                                // PAY_SUBSCRIBE needs a price that parses as a float and is above
                                // zero. For example, "4.99" is logged, while "0" or "free" are
                                // skipped.
                                if (StringUtil.isFloatNumber(productInfo.getPrice()) && Float.parseFloat(productInfo.getPrice()) > 0) {
                                    StatisticUtils log = StatisticUtils.create("PAY_SUBSCRIBE");
                                    log.addParam("currency", "USD");
                                    log.addParam("value", productInfo.getPrice());
                                    log.logEvent();
                                }
                            }

                            if (productInfo != null) {
                                AmplitudeAnalyticUtil.getInstance().trackPurchaseEvent("IN_APP_PURCHASE", "item", productInfo.getProductId(), "value", productInfo.getPrice());
                                Bundle bundle = new Bundle();
                                bundle.putString("fb_order_id", info.getOrderId());
                                bundle.putString("fb_currency", "USD");
                                bundle.putString("item", productInfo.getProductId());
                                bundle.putString("value", productInfo.getPrice());
                                // The price falls back to 0.0 when the string is not a double. A
                                // price of "N/A" therefore sends 0.0 to the Subscribe and
                                // AppsFlyer events, always with the fixed currency USD.
                                double price = 0.0;
                                if (StringUtil.isDoubleNumber(productInfo.getPrice())) {
                                    price = Double.parseDouble(productInfo.getPrice());
                                }
                                AnalyticsUtil.getInstance().logEventWithValue("Subscribe", price, bundle);
                                AppsFlyerUtil.getInstance().logSubscribe(price, "USD");
                            }
                            // A null status skips the user-property updates.
                            // notifyVipStatusChanged and onSuccess still run, and null is passed
                            // on to the caller.
                            if (vipStatusInfo != null) {
                                AnalyticsUtil.getInstance().updateVipStatus(vipStatusInfo);
                                AmplitudeAnalyticUtil.getInstance().setUserProperty("HOLLA_VIP", String.valueOf(vipStatusInfo.isVip()));
                            }
                            VIPHelper.getInstance().notifyVipStatusChanged();
                            callback.onSuccess(vipStatusInfo);
                        }

                        @Override
                        public void onError(String message) {
                            logger.debug("confirmSubscribe onError:{}", message);
                            // The confirmation error is forwarded with a null throwable, and no
                            // failure analytics are logged on this path.
                            callback.onError(message, null);
                        }
                    });
                } else {
                    // On store failure the callback is notified before PAY_FAILED_STORE is logged.
                    // The error_code parameter carries the result's response value.
                    logger.debug("confirmSubscribe failed:{}", result);
                    callback.onError(result.toString(), null);
                    StatisticUtils backendLog = StatisticUtils.create("PAY_FAILED_STORE");
                    backendLog.addParam("item", productInfo.getProductId());
                    backendLog.addParam("error_code", String.valueOf(result.getResponse()));
                    backendLog.addParam("source", productInfo.getSource());
                    backendLog.logEvent();
                    backendLog.logDwhEvent();
                }
            }
        };

        // If another flow is already running, IabAsyncInProgressException is thrown and the
        // listener never runs. That case is reported with the exception attached.
        try {
            iabHelper.launchSubscriptionPurchaseFlow(activity, productInfo.getProductId(), 117, purchaseFinishedListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            logger.debug("launchSubscriptionPurchaseFlow error");
            callback.onError("launchSubscriptionPurchaseFlow error", e);
        }
    }
}
