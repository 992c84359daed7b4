/*
 * Singleton facade over the cached all-products state that AllProductsRepository keeps in
 * productsResponse and productInfos. Most asynchronous getters wrap their work in a PendingTask
 * handed to postTask. Its execute reads the shared cache and delivers the result through
 * ThreadExecutor, so callbacks arrive off the caller's thread. Missing parts of the cache become
 * onError messages, not exceptions. The store and unlimited-match getters hand out lists from
 * copy() of the cached response. getBreakLimitResponse is the synchronous exception: it returns
 * null and triggers invalidate when the cache isn't ready.
 */
package com.quasaza.chacha.app.modules.billing;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.UnlimitedMatchProduct;
import com.quasaza.chacha.app.data.UnlimitedMatchSubProduct;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.data.response.BreakLimitProductsResponse;
import com.quasaza.chacha.app.data.response.GetStoreListResponse;
import com.quasaza.chacha.app.modules.billing.data.ProductInfo;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.ThreadExecutor;

import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AllProductsHelper extends AllProductsRepository {
    private Logger logger2 = LoggerFactory.getLogger("AllProductsHelper");

    public static AllProductsHelper getInstance() {
        return AllProductsHelperLazyHolder.INSTANCE;
    }

    /**
     * Removes, in place, every cached store product that is one-life with a matching oneLife id.
     * Does nothing if any level of the response is missing. Iterator.remove avoids a
     * ConcurrentModificationException while looping.
     */
    public void removeOneLifeProducts(int id) {
        if (productsResponse == null || productsResponse.getStoreResponse() == null
                || productsResponse.getStoreResponse().getStoreList() == null) {
            return;
        }
        Iterator<StoreGemProduct> it = productsResponse.getStoreResponse().getStoreList().iterator();
        while (it.hasNext()) {
            StoreGemProduct product = it.next();
            if (product.isOneLife() && product.getOneLife() == id) {
                it.remove();
            }
        }
    }

    /**
     * Synchronous: returns the break-limit part only when state is READY and a response is cached.
     * Otherwise it schedules invalidate on ThreadExecutor and returns null, so callers must handle
     * null.
     */
    public BreakLimitProductsResponse getBreakLimitResponse() {
        if (state == State.READY && productsResponse != null) {
            return productsResponse.getBreakLimitResponse();
        }
        ThreadExecutor.execute(this::invalidate);
        return null;
    }

    /**
     * Delivers the first unlimited-match product. A null or empty list, a null first element, or
     * an upstream error all become onError("list no data"), so the original error text is lost.
     */
    public void getFirstUnlimitedMatchProduct(BaseGetObjectCallback<UnlimitedMatchProduct> getOneTokenProductCallback) {
        getUnlimitedMatchProducts(new BaseGetObjectCallback<List<UnlimitedMatchProduct>>() {
            @Override
            public void onFetched(List<UnlimitedMatchProduct> unlimitedMatchProducts) {
                if (unlimitedMatchProducts == null || unlimitedMatchProducts.isEmpty()
                        || unlimitedMatchProducts.get(0) == null) {
                    getOneTokenProductCallback.onError("list no data");
                    return;
                }
                getOneTokenProductCallback.onFetched(unlimitedMatchProducts.get(0));
            }

            @Override
            public void onError(String errorMessage) {
                getOneTokenProductCallback.onError("list no data");
            }
        });
    }

    /**
     * Delivers the first product flagged isOneDay. An empty list, no match, or an upstream error
     * all report "list no data".
     */
    public void getOneDayUnlimitedMatchProduct(BaseGetObjectCallback<UnlimitedMatchProduct> getOneTokenProductCallback) {
        getUnlimitedMatchProducts(new BaseGetObjectCallback<List<UnlimitedMatchProduct>>() {
            @Override
            public void onFetched(List<UnlimitedMatchProduct> unlimitedMatchProducts) {
                if (ListUtil.isEmpty(unlimitedMatchProducts)) {
                    getOneTokenProductCallback.onError("list no data");
                    return;
                }
                UnlimitedMatchProduct product = null;
                for (UnlimitedMatchProduct unlimitedMatchProduct : unlimitedMatchProducts) {
                    if (unlimitedMatchProduct.isOneDay()) {
                        product = unlimitedMatchProduct;
                        break;
                    }
                }
                if (product == null) {
                    getOneTokenProductCallback.onError("list no data");
                } else {
                    getOneTokenProductCallback.onFetched(product);
                }
            }

            @Override
            public void onError(String errorMessage) {
                getOneTokenProductCallback.onError("list no data");
            }
        });
    }

    public void getProductInfo(@NonNull final String productId, final BaseGetObjectCallback<ProductInfo> callback) {
        postTask(new PendingTask<BaseGetObjectCallback<ProductInfo>>(callback) {
            @Override
            void execute(BaseGetObjectCallback<ProductInfo> taskCallback) {
                // The lookup runs when the task executes, not when getProductInfo is called, so it
                // sees the map as it stands then.
                final ProductInfo info = productInfos.get(productId);
                ThreadExecutor.execute(() -> {
                    if (info != null) {
                        callback.onFetched(info);
                    } else {
                        callback.onError("productsMap.get(productId) return null");
                    }
                });
            }
        });
    }

    public void getStoreList2(final BaseGetObjectCallback<GetStoreListResponse> callback) {
        postTask(new PendingTask<BaseGetObjectCallback<GetStoreListResponse>>(callback) {
            @Override
            void execute(BaseGetObjectCallback<GetStoreListResponse> taskCallback) {
                // The cached store response is checked and copied on the executor thread at
                // delivery time.
                ThreadExecutor.execute(() -> {
                    if (productsResponse == null || productsResponse.getStoreResponse() == null
                            || productsResponse.getStoreResponse().getStoreList() == null) {
                        callback.onError("no response");
                        return;
                    }

                    // A copy is handed out so callers can change it without touching the cache.
                    callback.onFetched(productsResponse.getStoreResponse().copy());
                });
            }
        });
    }

    /**
     * The cached store's gem products, as a copy the caller may change. Reports "no response" while
     * no store list is cached.
     */
    public void getStoreGemProducts(final BaseGetObjectCallback<List<StoreGemProduct>> callback) {
        // Unwraps the copied store response into its product list; errors pass through unchanged.
        getStoreList2(new BaseGetObjectCallback<GetStoreListResponse>() {
            @Override
            public void onFetched(GetStoreListResponse response) {
                callback.onFetched(response.getStoreList());
            }

            @Override
            public void onError(String errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    public void getUnlimitedMatchProducts(BaseGetObjectCallback<List<UnlimitedMatchProduct>> callback) {
        postTask(new PendingTask<BaseGetObjectCallback<List<UnlimitedMatchProduct>>>(callback) {
            @Override
            void execute(BaseGetObjectCallback<List<UnlimitedMatchProduct>> taskCallback) {
                ThreadExecutor.execute(() -> {
                    if (productsResponse == null
                            || productsResponse.getUnlimitedMatchProductsResponse() == null
                            || productsResponse.getUnlimitedMatchProductsResponse().getProductInfoResponseList() == null) {
                        callback.onError("no response");
                        return;
                    }
                    // The list comes from a copy of the unlimited-match response, not the cached
                    // one.
                    callback.onFetched(productsResponse.getUnlimitedMatchProductsResponse().copy().getProductInfoResponseList());
                });
            }
        });
    }

    public void getUnlimitedSubProducts(BaseGetObjectCallback<List<UnlimitedMatchSubProduct>> callback) {
        postTask(new PendingTask<BaseGetObjectCallback<List<UnlimitedMatchSubProduct>>>(callback) {
            @Override
            void execute(BaseGetObjectCallback<List<UnlimitedMatchSubProduct>> taskCallback) {
                ThreadExecutor.execute(() -> {
                    if (productsResponse == null
                            || productsResponse.getUnlimitedMatchProductsResponse() == null
                            || productsResponse.getUnlimitedMatchProductsResponse().getUnlimitedSubResponseList() == null) {
                        callback.onError("no response");
                        return;
                    }
                    // As for match products: the sub-product list is read from a copy, and a
                    // missing part reports "no response".
                    callback.onFetched(productsResponse.getUnlimitedMatchProductsResponse().copy().getUnlimitedSubResponseList());
                });
            }
        });
    }

    /**
     * Sets the user on the singleton and returns it for chaining, e.g.
     * getInstance().withUser(user).
     */
    public AllProductsHelper withUser(OldUser user) {
        super.setUser(user);
        return this;
    }

    /**
     * Private, so getInstance is the only way to obtain the helper.
     */
    private AllProductsHelper() { }

    /**
     * The instance is built on the first getInstance call; JVM class initialisation makes that
     * creation happen once even across threads.
     */
    private static class AllProductsHelperLazyHolder {
        private static final AllProductsHelper INSTANCE = new AllProductsHelper();
    }
}
