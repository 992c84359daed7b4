/*
 * Turns a store-list result into a yes/no answer for a wrapped callback. It answers true as soon
 * as any store product is one-life, and false for a null response, a null list or no match. Errors
 * pass through unchanged.
 */
package com.quasaza.chacha.app.modules.billing;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.data.response.GetStoreListResponse;

class OneLifeStoreCallback implements BaseGetObjectCallback<GetStoreListResponse> {
    /**
     * Raw callback that receives a Boolean; it must be assigned before a result arrives.
     */
    BaseGetObjectCallback callback;

    @Override
    public void onFetched(GetStoreListResponse response) {
        if (response == null
                || response.getStoreList() == null) {
            callback.onFetched(false);
            return;
        }
        for (StoreGemProduct item : response.getStoreList()) {
            if (item.isOneLife()) {
                callback.onFetched(true);
                return;
            }
        }
        callback.onFetched(false);
    }

    @Override
    public void onError(String errorMessage) {
        callback.onError(errorMessage);
    }
}
