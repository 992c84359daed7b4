/*
 * Keeps one process-wide copy of the spotlight coin products. getProducts answers from the cached
 * response when there is one; otherwise fetchProducts asks the shared product helper, caches any
 * non-null answer and passes it on to the caller.
 */
package com.quasaza.chacha.app.mvp.spotlight.store;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.response.GetCoinProductsResponse;
import com.quasaza.chacha.app.helper.AllProductsHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SpotlightStoreHelper {
    private static Logger logger = LoggerFactory.getLogger(SpotlightStoreHelper.class);
    private static final Object lock = new Object();
    private static volatile SpotlightStoreHelper instance;

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check inside the lock stops two threads from each creating an instance.
     */
    public static SpotlightStoreHelper getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new SpotlightStoreHelper();
                }
            }
        }
        return instance;
    }

    private GetCoinProductsResponse cachedProducts;

    private void fetchProducts(BaseGetObjectCallback<GetCoinProductsResponse> callback) {
        AllProductsHelper.getInstance().fetchSpotlightResponse(new BaseGetObjectCallback<GetCoinProductsResponse>() {
            @Override
            public void onFetched(GetCoinProductsResponse response) {
                // A null response is not cached and is turned into an error, so callers never
                // receive null from onFetched.
                if (response != null) {
                    cachedProducts = response;
                    callback.onFetched(cachedProducts);
                } else {
                    callback.onError("");
                }
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    public void getProducts(BaseGetObjectCallback<GetCoinProductsResponse> callback) {
        if (cachedProducts != null) {
            callback.onFetched(cachedProducts);
        } else {
            fetchProducts(callback);
        }
    }
}
