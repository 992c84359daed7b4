/*
 * Chooses how the server verifies a purchase once the current user is known. Matching account ids
 * go to updateRemoteServer2 with the purchase JSON and signature. A different id goes to
 * finishPurchaseTransaction2, which also gets the account id and product type. Both continue into
 * consumption on success.
 */
package com.quasaza.chacha.app.mvp.store;

import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.PurchaseResult;
import com.quasaza.chacha.app.helper.StoreHelper;
import com.quasaza.chacha.app.util.googleplay.Purchase;

class PurchaseUserCallback implements GetCurrentUser {
    final GooglePlayPurchaseHelper helper;
    final String accountId;
    final Purchase purchase;
    final PayInfo payInfo;
    final BaseSetObjectCallback<PurchaseResult> callback;

    PurchaseUserCallback(GooglePlayPurchaseHelper helper, String accountId, Purchase purchase, PayInfo payInfo,
                         BaseSetObjectCallback<PurchaseResult> callback) {
        this.helper = helper;
        this.accountId = accountId;
        this.purchase = purchase;
        this.payInfo = payInfo;
        this.callback = callback;
    }

    @Override
    public void onFetched(OldUser user) {
        // Compared as strings, so a uid of 42 matches only an accountId of "42".
        if (accountId.equals(String.valueOf(user.getUid()))) {
            StoreHelper.getInstance().updateRemoteServer2(purchase.getOriginalJson(), purchase.getSignature(),
                    new SameUserPurchaseCallback(this));
        } else {
            StoreHelper.getInstance().finishPurchaseTransaction2(purchase.getOriginalJson(), purchase.getSignature(),
                    accountId, payInfo.getProductType(), new OtherUserPurchaseCallback(this));
        }
    }

    @Override
    public void onError() {
        // Both failure kinds give the same message, and the purchase is neither verified nor
        // consumed.
        callback.onError("get current user failed");
    }

    @Override
    public void onNeedLogin() {
        callback.onError("get current user failed");
    }
}
