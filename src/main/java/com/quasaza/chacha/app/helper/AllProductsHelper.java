/*
 * Serves groups from the product catalog that AllProductsRepository loads, through one shared
 * instance. Each fetch method queues a task that runs when the catalog is ready, or once a load
 * ends. It then answers its listener on the main thread with its group, or with onError("no
 * response") when the catalog or that group is missing. getLimitProducts instead returns at once,
 * giving the cached group or null and starting a load in the null case. A user must be set with
 * withUser first, because loads are skipped while there is none.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.TalentCallProductsResponse;
import com.quasaza.chacha.app.data.response.GetCoinProductsResponse;
import com.quasaza.chacha.app.data.response.GetStoreListResponse;
import com.quasaza.chacha.app.data.response.BreakLimitProductsResponse;
import com.quasaza.chacha.app.util.MainHandlerUtil;

public class AllProductsHelper extends AllProductsRepository {

    private AllProductsHelper() {

    }

    /**
     * The JVM creates the instance when getInstance first touches this class, once.
     */
    private static class AllProductsHelperLazyHolder {
        private static final AllProductsHelper instance = new AllProductsHelper();
    }

    public static AllProductsHelper getInstance() {
        return AllProductsHelperLazyHolder.instance;
    }

    /**
     * Returns null while loading, after a failure or before a user is set, and then asks for a
     * load, which does nothing while one runs or with no user. Nothing notifies the caller when
     * data arrives, so it must call again later.
     */
    public BreakLimitProductsResponse getLimitProducts() {
        if (state == State.READY && response != null) {
            return response.getBreakLimitResponse();
        }
        loadProducts();
        return null;
    }

    /**
     * Drops the cached catalog and any queued tasks before switching user, so callbacks still
     * waiting are never answered.
     */
    public AllProductsHelper withUser(OldUser user) {
        super.setUser(user);
        return this;
    }

    public void fetchLikeMeResponse(BaseGetObjectCallback<GetCoinProductsResponse> listener) {
        // Waits in the queue until a load ends, then posts the answer to the main thread,
        // whichever thread runs the task.
        enqueueTask(new PendingTask<BaseGetObjectCallback<GetCoinProductsResponse>>(listener) {
            @Override
            void handle(BaseGetObjectCallback<GetCoinProductsResponse> callback) {
                MainHandlerUtil.runOnMainThread(() -> {
                    // After a failed load, response holds the earlier catalog if there was one,
                    // else null, which gives onError.
                    if (response != null && response.getLikeMeResponse() != null) {
                        listener.onFetched(response.getLikeMeResponse());
                    } else {
                        listener.onError("no response");
                    }
                });
            }
        });
    }

    public void fetchReconnectResponse(BaseGetObjectCallback<GetCoinProductsResponse> listener) {
        // Same queue-then-answer flow as fetchLikeMeResponse, for the reconnect group.
        enqueueTask(new PendingTask<BaseGetObjectCallback<GetCoinProductsResponse>>(listener) {
            @Override
            void handle(BaseGetObjectCallback<GetCoinProductsResponse> callback) {
                MainHandlerUtil.runOnMainThread(() -> {
                    if (response != null && response.getReconnectResponse() != null) {
                        listener.onFetched(response.getReconnectResponse());
                    } else {
                        listener.onError("no response");
                    }
                });
            }
        });
    }

    public void fetchSpotlightResponse(BaseGetObjectCallback<GetCoinProductsResponse> listener) {
        // Same flow, for the spotlight group; a missing group gives onError even when the catalog
        // loaded.
        enqueueTask(new PendingTask<BaseGetObjectCallback<GetCoinProductsResponse>>(listener) {
            @Override
            void handle(BaseGetObjectCallback<GetCoinProductsResponse> callback) {
                MainHandlerUtil.runOnMainThread(() -> {
                    if (response != null && response.getSpotlightResponse() != null) {
                        listener.onFetched(response.getSpotlightResponse());
                    } else {
                        listener.onError("no response");
                    }
                });
            }
        });
    }

    public void fetchStoreList(BaseGetObjectCallback<GetStoreListResponse> listener) {
        // Same flow with the store list as the payload type.
        enqueueTask(new PendingTask<BaseGetObjectCallback<GetStoreListResponse>>(listener) {
            @Override
            void handle(BaseGetObjectCallback<GetStoreListResponse> callback) {
                MainHandlerUtil.runOnMainThread(() -> {
                    if (response != null && response.getStoreListResponse() != null) {
                        listener.onFetched(response.getStoreListResponse());
                    } else {
                        listener.onError("no response");
                    }
                });
            }
        });
    }

    public void fetchSupMsgResponse(BaseGetObjectCallback<GetCoinProductsResponse> listener) {
        // Same flow, for the sup-msg group.
        enqueueTask(new PendingTask<BaseGetObjectCallback<GetCoinProductsResponse>>(listener) {
            @Override
            void handle(BaseGetObjectCallback<GetCoinProductsResponse> callback) {
                MainHandlerUtil.runOnMainThread(() -> {
                    if (response != null && response.getSupMsgResponse() != null) {
                        listener.onFetched(response.getSupMsgResponse());
                    } else {
                        listener.onError("no response");
                    }
                });
            }
        });
    }

    public void fetchTalentCallProducts(BaseGetObjectCallback<TalentCallProductsResponse> listener) {
        // Same flow, for the talent call products.
        enqueueTask(new PendingTask<BaseGetObjectCallback<TalentCallProductsResponse>>(listener) {
            @Override
            void handle(BaseGetObjectCallback<TalentCallProductsResponse> callback) {
                MainHandlerUtil.runOnMainThread(() -> {
                    if (response != null && response.getTalentCallResponse() != null) {
                        listener.onFetched(response.getTalentCallResponse());
                    } else {
                        listener.onError("no response");
                    }
                });
            }
        });
    }
}
