/*
 * Pending task that delivers the cached talent-call store list from the helper's productsResponse
 * through ThreadExecutor. It reports "no response" when no response or talent-call part is cached.
 * Results go to the third constructor argument, not to the callback given to PendingTask or to
 * taskCallback. The list is handed out as cached, with no copy taken.
 */
package com.quasaza.chacha.app.modules.billing;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.util.ThreadExecutor;

import java.util.List;

class TalentCallStoreListTask extends AllProductsRepository.PendingTask<BaseGetObjectCallback<List<StoreGemProduct>>> {
    final AllProductsHelper helper;
    final BaseGetObjectCallback callback;

    TalentCallStoreListTask(AllProductsHelper helper, BaseGetObjectCallback callback, BaseGetObjectCallback bgocallback) {
        super(callback);
        this.helper = helper;
        this.callback = bgocallback;
    }

    @Override
    void execute(BaseGetObjectCallback<List<StoreGemProduct>> taskCallback) {
        ThreadExecutor.execute(() -> {
            if (helper.productsResponse == null
                    || helper.productsResponse.getTalentCallResponse() == null) {
                callback.onError("no response");
                return;
            }
            callback.onFetched(helper.productsResponse.getTalentCallResponse().getStoreList());
        });
    }
}
