/*
 * After the server accepts a purchase made for the signed-in account, consumes it and reports
 * backend success when the result has a buy type. On error, the purchase is left unconsumed and
 * the caller gets the message.
 */
package com.quasaza.chacha.app.mvp.store;

import android.text.TextUtils;

import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.PurchaseResult;

class SameUserPurchaseCallback extends BaseSetObjectCallback.SimpleCallback<PurchaseResult> {
    final PurchaseUserCallback outer;

    SameUserPurchaseCallback(PurchaseUserCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onFinished(PurchaseResult result) {
        outer.helper.consumePurchase(outer.purchase, outer.payInfo, result, outer.callback);
        // No buy type means consumption still runs but no backend success event is sent.
        if (!TextUtils.isEmpty(result.getBuyType())) {
            outer.helper.reportPaySucceed(outer.payInfo, result.getBuyType());
        }
    }

    @Override
    public void onError(String errorMessage) {
        outer.callback.onError(errorMessage);
    }
}
