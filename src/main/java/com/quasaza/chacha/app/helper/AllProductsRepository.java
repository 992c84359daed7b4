/*
 * Loads the whole product catalog for the current user in one API call and keeps it with a load
 * state that subclasses read. Requests made before the catalog is READY are queued as PendingTask
 * objects, and one load is started. When it succeeds or fails, onLoadFinished sets the state, runs
 * each queued task once and empties the queue. Setting a user or clearing drops the catalog and
 * the queue. After a load whose catalog has a break-limit product with an id, that product's store
 * details are fetched once billing is ready and attached to it.
 */
package com.quasaza.chacha.app.helper;

import android.text.TextUtils;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.product.BreakLimitProduct;
import com.quasaza.chacha.app.data.request.LoadAllProductsRequest;
import com.quasaza.chacha.app.data.response.AllProductsResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.LimitProductsResponse;
import com.quasaza.chacha.app.modules.billing.PurchaseHelper;
import com.quasaza.chacha.app.modules.billing.data.ProductDetailsWrapper;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AllProductsRepository {

    private static final Logger logger = LoggerFactory.getLogger("AllProductsRepository");

    private OldUser user;
    /**
     * Tasks waiting for a load to end; the raw type lets one list hold tasks for any callback
     * type.
     */
    private final List<PendingTask> pendingTasks = new ArrayList<>();

    protected AllProductsResponse response;
    protected State state = State.NULL;

    /**
     * Holds its callback only weakly; run skips handle if the callback has been collected.
     */
    abstract class PendingTask<T> implements Runnable {
        WeakReference<T> callbackRef;

        public PendingTask(T callback) {
            this.callbackRef = new WeakReference<>(callback);
        }

        @Override
        public void run() {
            T callback = callbackRef.get();
            if (callback != null) {
                handle(callback);
            }
        }

        abstract void handle(T callback);
    }

    /**
     * NULL before any load or after reset, LOADING during the request, READY or FAIL when it ends;
     * code is used only by toString.
     */
    enum State {
        NULL(0),
        LOADING(1),
        READY(2),
        FAIL(3);

        private int code;

        State(int code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return "State{" +
                    "code=" + code +
                    '}';
        }
    }

    public boolean isMultiOneLifeEnabled() {
        return response != null && response.enableMultiOneLife();
    }

    private void onLoadFinished(State targetState) {
        logger.debug("onLoadFinish state = {},mAllProductsResponse +{}:", targetState, response);
        if (response != null && response.getBreakLimitResponse() != null) {
            BreakLimitProduct product = response.getBreakLimitResponse().getProduct();
            if (product != null
                    && !TextUtils.isEmpty(product.getProductId())) {
                // A new listener is added on every finished load that has such a product.
                PurchaseHelper.getInstance().addStateListener(new PurchaseHelper.StateListener() {
                    @Override
                    public void onStateChanged(boolean ready) {
                        // Billing may report not ready first; the price is asked for once it is.
                        if (!ready) {
                            return;
                        }
                        PurchaseHelper.getInstance().queryProductDetails(false, new BaseGetObjectCallback.SimpleCallback<List<ProductDetailsWrapper>>() {
                            @Override
                            public void onFetched(List<ProductDetailsWrapper> details) {
                                if (details != null && !details.isEmpty()) {
                                    // Only the first result is used, since the query named this
                                    // one product id.
                                    product.setProductDetails(details.get(0));
                                }
                            }
                        }, product.getProductId());
                    }
                });
            }
        }
        // State is set before the queued tasks run, so they see READY or FAIL.
        state = targetState;
        for (PendingTask task : pendingTasks) {
            task.run();
        }
        pendingTasks.clear();
    }

    /**
     * Runs at once when the catalog is READY; otherwise it queues and starts a load unless one is
     * running, so in FAIL state it retries. Example: three fetches before any load start one
     * request, and all three run when it ends.
     */
    protected void enqueueTask(PendingTask task) {
        if (state == State.READY && response != null) {
            task.run();
        } else {
            pendingTasks.add(task);
            if (state != State.LOADING) {
                loadProducts();
            }
        }
    }

    /**
     * Queued tasks are dropped without running, so their callbacks are never answered.
     */
    private void reset() {
        user = null;
        pendingTasks.clear();
        response = null;
        state = State.NULL;
    }

    public void setUser(OldUser user) {
        reset();
        this.user = user;
    }

    public void clear() {
        reset();
    }

    /**
     * The current catalog stays set, but state turns LOADING, so READY checks fail until the load
     * ends.
     */
    public void reload() {
        loadProducts();
    }

    protected void loadProducts() {
        // With no user the state stays as it is, and queued tasks wait for a later load.
        if (state == State.LOADING || user == null) return;
        state = State.LOADING;
        LoadAllProductsRequest request = new LoadAllProductsRequest();
        request.setToken(user.getToken());
        request.setPlatform("android");

        ApiEndpointClient.getService().getAllProducts(request).enqueue(new Callback<HttpResponse<AllProductsResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<AllProductsResponse>> call, Response<HttpResponse<AllProductsResponse>> response) {
                // Success as judged by HttpRequestUtil stores the body's data; any other result or
                // a network failure ends in FAIL and keeps the earlier catalog.
                if (HttpRequestUtil.isSuccessful(response)) {
                    AllProductsRepository.this.response = response.body().getData();
                    onLoadFinished(State.READY);
                } else {
                    onLoadFinished(State.FAIL);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<AllProductsResponse>> call, Throwable throwable) {
                onLoadFinished(State.FAIL);
            }
        });
    }
}
