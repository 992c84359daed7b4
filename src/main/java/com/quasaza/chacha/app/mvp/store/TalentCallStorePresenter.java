/*
 * A store presenter that takes its product list from the talent-call products helper instead of
 * the base store source. It forwards errors unchanged and turns an empty or null list into an
 * error, so callers only ever get a non-empty list through onFetched.
 */
package com.quasaza.chacha.app.mvp.store;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.modules.billing.AllProductsHelper;
import com.quasaza.chacha.app.mvp.common.BasePaymentActivity;

import java.util.List;

public class TalentCallStorePresenter extends StorePresenter {

    public TalentCallStorePresenter(BasePaymentActivity appCompatActivity, StoreContract.View view) {
        super(appCompatActivity, view);
    }

    @Override
    protected void fetchStoreProducts(BaseGetObjectCallback<List<StoreGemProduct>> callback) {
        AllProductsHelper.getInstance().fetchTalentCallProducts(new BaseGetObjectCallback<List<StoreGemProduct>>() {
            @Override
            public void onFetched(List<StoreGemProduct> storeListResponse) {
                // Empty and null lists both report the same error text.
                if (storeListResponse == null || storeListResponse.isEmpty()) {
                    callback.onError("null == storeListResponse");
                } else {
                    callback.onFetched(storeListResponse);
                }
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }

        });
    }

}
