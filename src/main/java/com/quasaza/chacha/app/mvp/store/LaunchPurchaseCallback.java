/*
 * Receives an account id from the store's order-creation call and opens the Play purchase flow for
 * the chosen product. The id is handed to PurchaseFinishedListener and also passed as the flow's
 * last argument. When purchases are later recovered, the pending-purchase path reads each
 * purchase's developer payload as its account id.
 */
package com.quasaza.chacha.app.mvp.store;

import android.app.Activity;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.util.googleplay.IabHelper;

class LaunchPurchaseCallback implements BaseGetObjectCallback<String> {
    final GooglePlayPurchaseHelper helper;
    final BaseSetObjectCallback callback;
    final Activity activity;
    final PayInfo payInfo;

    LaunchPurchaseCallback(GooglePlayPurchaseHelper helper, BaseSetObjectCallback callback, Activity activity, PayInfo info) {
        this.helper = helper;
        this.callback = callback;
        this.activity = activity;
        this.payInfo = info;
    }

    @Override
    public void onFetched(String accountId) {
        // A released billing helper ends the purchase with an error before any Play screen opens.
        if (helper.iabHelper == null) {
            callback.onError("iab helper is destroyed");
            return;
        }
        try {
            helper.iabHelper.launchPurchaseFlow(activity,
                    payInfo.getProductId(),
                    110, new PurchaseFinishedListener(this, accountId), accountId);
        } catch (IabHelper.IabAsyncInProgressException | IllegalStateException e) {
            // An operation already in progress, or an IllegalStateException, fails this purchase
            // instead of queuing it.
            callback.onError("launchPurchaseFlow fail :" + e.getMessage());
        }
    }

    @Override
    public void onError(String errorMessage) {
        // Order-creation errors go straight to the caller, and no Play flow starts.
        callback.onError(errorMessage);
    }
}
