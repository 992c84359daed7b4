/*
 * Keeps a per-user catalog of purchasable products and the store details for each product ID. It
 * reads the catalog from the local source, or fetches it remotely and saves it locally before use.
 * Once the catalog is in memory and PurchaseHelper reports that purchases are available, it
 * queries product details and merges them into productInfos. Results reach onLoadFinished through
 * ThreadExecutor, which sets the final state and drains queued tasks. Callers submit PendingTask
 * objects via postTask. Loading continues only when both the catalog and the availability flag are
 * known, whichever arrives second.
 */
package com.quasaza.chacha.app.modules.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.data.response.AllProductsResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.SimpleGetDataSourceCallback;
import com.quasaza.chacha.app.data.source.SimpleSetDataSourceCallback;
import com.quasaza.chacha.app.modules.billing.data.ProductDetailsWrapper;
import com.quasaza.chacha.app.modules.billing.data.ProductInfo;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AllProductsRepository {

    protected AllProductsResponse productsResponse;
    /**
     * Moves from NULL to LOADING in load() and to READY, FAIL or FAIL_SKU in onLoadFinished; while
     * LOADING, load() returns at once.
     */
    protected State state = State.NULL;

    private final static Logger logger = LoggerFactory.getLogger("AllProductsRepository");

    /**
     * The codes appear only in toString; nothing here compares them.
     */
    enum State {
        NULL(0), LOADING(1), READY(2), FAIL(3), FAIL_SKU(4);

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

    /**
     * Tasks waiting for a finished load; onLoadFinished runs them whatever the final state is, so
     * a task may run after FAIL or FAIL_SKU.
     */
    private final List<PendingTask> pendingTasks = new ArrayList<>();

    /**
     * Keyed by product ID, so a later product with the same ID replaces the earlier entry;
     * resetState and invalidate leave this map as it is.
     */
    final Map<String, ProductInfo> productInfos = new HashMap<>();

    private AllProductsRemoteDataSource mRemoteDataSource;
    private AllProductsLocalDataSource mLocalDataSource;
    /**
     * Three values: null means availability has not been reported yet, and the load paths then
     * only log and stay LOADING.
     */
    private Boolean mPurchaseAvailable;
    /**
     * When true, load() fetches remotely besides reading locally; it is cleared only after a
     * remote response is saved.
     */
    private boolean mRemoteFetchNeeded;
    private OldUser user;

    public AllProductsRepository() {
        mRemoteDataSource = new AllProductsRemoteDataSource();
        mLocalDataSource = new AllProductsLocalDataSource();
        PurchaseHelper.getInstance().addStateListener(this::onPurchaseAvailableChanged);
    }

    /**
     * ProductCombineHelper builds the final response from the IDs and querySuccess; each product
     * in the four groups gets its queried details by ID. When querySuccess is false the map is
     * empty, so products are stored without details.
     */
    private void applyProductDetails(Map<String, ProductDetailsWrapper> queryResult,
                                     List<String> productIds,
                                     boolean querySuccess, AllProductsResponse newResponse) {
        ProductCombineHelper.fetchAllProducts(productIds, newResponse, querySuccess, new BaseGetObjectCallback<AllProductsResponse>() {
            @Override
            public void onFetched(AllProductsResponse response) {
                if (response.getStoreResponse() != null
                        && response.getStoreResponse().getStoreList() != null) {
                    for (StoreGemProduct product : response.getStoreResponse().getStoreList()) {
                        putProductInfo(product, queryResult.get(product.getProductId()));
                    }
                }

                if (response.getTalentCallResponse() != null
                        && response.getTalentCallResponse().getStoreList() != null) {
                    for (StoreGemProduct product : response.getTalentCallResponse().getStoreList()) {
                        putProductInfo(product, queryResult.get(product.getProductId()));
                    }
                }


                if (response.getBreakLimitResponse() != null
                        && response.getBreakLimitResponse().getProduct() != null) {
                    StoreGemProduct product = response.getBreakLimitResponse().getProduct();
                    putProductInfo(product, queryResult.get(product.getProductId()));
                }

                if (response.getUnlimitedMatchProductsResponse() != null
                        && response.getUnlimitedMatchProductsResponse().getProductInfoResponseList() != null) {
                    for (StoreGemProduct product : response.getUnlimitedMatchProductsResponse().getProductInfoResponseList()) {
                        putProductInfo(product, queryResult.get(product.getProductId()));
                    }
                }

                // READY is posted only from the subscription query, so these products count as
                // ready only after that second query answers.
                queryUnlimitedDetails(response);

            }

            @Override
            public void onError(String errorMsg) {
                // A failure to combine ends the load as FAIL_SKU, which still runs the pending
                // tasks.
                postState(State.FAIL_SKU);
            }
        });

    }

    /**
     * Subscription products are queried separately, with true as the first argument where
     * onAllProductsLoaded passes false. Both success and error post READY, so a failed query
     * leaves these products without details but the catalog usable.
     */
    private void queryUnlimitedDetails(@NonNull AllProductsResponse response) {
        BaseGetObjectCallback<List<ProductDetailsWrapper>> callback = new BaseGetObjectCallback<List<ProductDetailsWrapper>>() {
            @Override
            public void onFetched(List<ProductDetailsWrapper> data) {
                Map<String, ProductDetailsWrapper> queryResult = new HashMap<>();
                for (ProductDetailsWrapper detailsWrapper : data) {
                    queryResult.put(detailsWrapper.getProductId(), detailsWrapper);
                }
                if (response.getUnlimitedMatchProductsResponse() != null
                        && response.getUnlimitedMatchProductsResponse().getUnlimitedSubResponseList() != null) {
                    for (StoreGemProduct product : response.getUnlimitedMatchProductsResponse().getUnlimitedSubResponseList()) {
                        putProductInfo(product, queryResult.get(product.getProductId()));
                    }
                }
                postState(State.READY);
            }

            @Override
            public void onError(String errorMsg) {
                postState(State.READY);
            }
        };
        List<String> productIds = new ArrayList<>();
        if (response.getUnlimitedMatchProductsResponse() != null
                && response.getUnlimitedMatchProductsResponse().getUnlimitedSubResponseList() != null) {
            for (StoreGemProduct product : response.getUnlimitedMatchProductsResponse().getUnlimitedSubResponseList()) {
                productIds.add(product.getProductId());
            }
        }
        // The query runs even when no subscription IDs were collected and the array is empty.
        PurchaseHelper.getInstance().queryProductDetails(true, callback, productIds.toArray(new String[0]));
    }

    /**
     * Resetting state to NULL first keeps the LOADING guard in load() from skipping this reload,
     * and the flag forces a remote fetch.
     */
    public void invalidate() {
        mRemoteFetchNeeded = true;
        productsResponse = null;
        state = State.NULL;
        load();
    }

    public void load() {
        if (state == State.LOADING) return;
        // Without a user nothing loads and state stays as it was; setUser must be called first.
        if (user == null) return;
        state = State.LOADING;

        // A catalog already in memory skips both data sources and goes straight to the
        // availability check.
        if (productsResponse != null) {
            if (mPurchaseAvailable == Boolean.TRUE) {
                onAllProductsLoaded(productsResponse);
            } else if (mPurchaseAvailable == Boolean.FALSE) {
                postState(State.FAIL_SKU);
            } else {
                logger.debug("waiting purchase available");
            }
            // With availability still unknown, state stays LOADING; onPurchaseAvailableChanged
            // continues the load when the flag arrives.
            return;
        }

        mLocalDataSource.getAllProducts(user, new BaseDataSource.GetDataSourceCallback<AllProductsResponse>() {
            @Override
            public void onLoaded(@NonNull AllProductsResponse data) {
                productsResponse = data;
                if (mPurchaseAvailable == Boolean.TRUE) {
                    onAllProductsLoaded(productsResponse);
                } else if (mPurchaseAvailable == Boolean.FALSE) {
                    postState(State.FAIL_SKU);
                } else {
                    logger.debug("waiting purchase available");
                }
            }

            @Override
            public void onDataNotAvailable() {
                // The remote fetch here runs only when the block below will not also start one, so
                // a local miss doesn't produce two fetches.
                if (!mRemoteFetchNeeded) {
                    fetchRemoteResponse(user, new SimpleGetDataSourceCallback<>());
                }
            }
        });

        // This runs without waiting for the local result, so both sources may answer; whichever
        // reaches cacheResponse or onLoaded later sets productsResponse last.
        if (mRemoteFetchNeeded) {
            fetchRemoteResponse(user, new SimpleGetDataSourceCallback<>());
        }

    }

    public boolean isMultiOneLifeEnabled() {
        return productsResponse != null && productsResponse.enableMultiOneLife();
    }

    /**
     * The READY check and queueing go through ThreadExecutor, not the caller's thread.
     */
    protected void postTask(PendingTask<?> task) {
        ThreadExecutor.runTask(() -> runOrQueue(task));
    }

    private void runOrQueue(PendingTask task) {
        if (state == State.READY && productsResponse != null) {
            task.run();
        } else {
            pendingTasks.add(task);
            // A task added during LOADING just waits for the running load to finish.
            if (state != State.LOADING) {
                load();
            }
        }
    }

    /**
     * productsResponse is set only after the save succeeds; if the save fails, the remote flag
     * stays set so the next load fetches again, and FAIL is posted.
     */
    private void cacheResponse(OldUser user, AllProductsResponse response, BaseDataSource.SetDataSourceCallback<AllProductsResponse> callback) {
        mLocalDataSource.saveAllProducts(user, response, new BaseDataSource.SetDataSourceCallback<AllProductsResponse>() {
            @Override
            public void onUpdated(@NonNull AllProductsResponse data) {
                productsResponse = response;
                if (mPurchaseAvailable == Boolean.TRUE) {
                    onAllProductsLoaded(productsResponse);
                } else if (mPurchaseAvailable == Boolean.FALSE) {
                    postState(State.FAIL_SKU);
                } else {
                    logger.debug("waiting purchase available");
                }
                mRemoteFetchNeeded = false;
            }

            @Override
            public void onError() {
                mRemoteFetchNeeded = true;
                postState(State.FAIL);
            }
        });
    }

    public void clearCache() {
        resetState();
    }

    public void setUser(OldUser user) {
        // Only a change of uid resets the cached catalog and queued tasks; setting the same user
        // again keeps them.
        if (this.user != null && this.user.getUid() != user.getUid()) {
            resetState();
        }
        this.user = user;
    }

    /**
     * Clearing the user makes load() a no-op until setUser is called again, and the flag makes the
     * next load fetch remotely.
     */
    private void resetState() {
        user = null;
        pendingTasks.clear();
        productsResponse = null;
        state = State.NULL;
        mRemoteFetchNeeded = true;
    }

    /**
     * When details are null, the ProductInfo keeps whatever details it already holds.
     */
    private void putProductInfo(@NonNull ProductInfo productInfo, @Nullable ProductDetailsWrapper details) {
        if (details != null) {
            productInfo.setProductDetails(details);
        }
        productInfos.put(productInfo.getProductId(), productInfo);
    }

    private void fetchRemoteResponse(OldUser user, BaseDataSource.GetDataSourceCallback<AllProductsResponse> callback) {
        mRemoteDataSource.fetchAllProducts(user, new BaseDataSource.GetDataSourceCallback<AllProductsResponse>() {
            @Override
            public void onLoaded(@NonNull AllProductsResponse data) {
                // A remote result is used only through cacheResponse, which saves it locally
                // before it becomes productsResponse.
                cacheResponse(user, data, new SimpleSetDataSourceCallback<>());
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    /**
     * Repeated reports of the same value are ignored. The new value acts only when a catalog is
     * already waiting in LOADING; otherwise it is stored for the next load().
     */
    private void onPurchaseAvailableChanged(boolean available) {
        if (mPurchaseAvailable != null && available == mPurchaseAvailable) return;
        mPurchaseAvailable = available;

        if (productsResponse != null && state == State.LOADING) {
            if (available) {
                onAllProductsLoaded(productsResponse);
            } else {
                postState(State.FAIL_SKU);
            }
        }
    }

    /**
     * The list is copied and cleared before running, so changes made while the tasks run don't
     * affect the loop.
     */
    private void onLoadFinished(State state) {
        logger.debug("onLoadFinish state = {},mAllProductsResponse :{}", state, productsResponse);

        this.state = state;

        if (pendingTasks.isEmpty()) {
            return;
        }
        PendingTask[] tasks = pendingTasks.toArray(new PendingTask[0]);
        pendingTasks.clear();
        for (PendingTask task : tasks) {
            if (task != null) {
                task.run();
            } else {
                // A null entry is reported to Crashlytics and skipped, so the remaining tasks
                // still run.
                FirebaseCrashlytics.getInstance().recordException(new NullPointerException("onLoadFinish task is null"));
            }

        }

    }

    /**
     * Collects IDs in order: store list, talent call list, the single break-limit product, then
     * unlimited product list. For example, store [a, b] and break limit c give [a, b, c].
     * Subscription IDs are left out here and queried later in queryUnlimitedDetails.
     */
    private void onAllProductsLoaded(@NonNull AllProductsResponse response) {
        logger.debug("onAllProductsLoaded : allProductsResponse = {},mPurchaseAvailable = {}", response, mPurchaseAvailable);
        List<String> productIds = new ArrayList<>();
        if (response.getStoreResponse() != null
                && response.getStoreResponse().getStoreList() != null) {
            for (StoreGemProduct product : response.getStoreResponse().getStoreList()) {
                productIds.add(product.getProductId());
            }
        }

        if (response.getTalentCallResponse() != null
                && response.getTalentCallResponse().getStoreList() != null) {
            for (StoreGemProduct product : response.getTalentCallResponse().getStoreList()) {
                productIds.add(product.getProductId());
            }
        }

        if (response.getBreakLimitResponse() != null
                && response.getBreakLimitResponse().getProduct() != null) {
            productIds.add(response.getBreakLimitResponse().getProduct().getProductId());
        }

        if (response.getUnlimitedMatchProductsResponse() != null
                && response.getUnlimitedMatchProductsResponse().getProductInfoResponseList() != null) {
            for (StoreGemProduct product : response.getUnlimitedMatchProductsResponse().getProductInfoResponseList()) {
                productIds.add(product.getProductId());
            }
        }
        PurchaseHelper.getInstance().queryProductDetails(false, new BaseGetObjectCallback<List<ProductDetailsWrapper>>() {
            @Override
            public void onFetched(List<ProductDetailsWrapper> data) {
                Map<String, ProductDetailsWrapper> queryResult = new HashMap<>();
                for (ProductDetailsWrapper detailsWrapper : data) {
                    queryResult.put(detailsWrapper.getProductId(), detailsWrapper);
                }
                applyProductDetails(queryResult, productIds, true, response);
            }

            @Override
            public void onError(String errorMsg) {
                logger.error("queryDetails fail:{}", errorMsg);
                // A failed detail query still continues with an empty map and querySuccess false,
                // instead of ending the load.
                applyProductDetails(new HashMap<>(), productIds, false, response);
            }
        }, productIds.toArray(new String[0]));
    }

    /**
     * The state change goes through ThreadExecutor, like postTask, instead of running on the
     * callback's thread.
     */
    private void postState(State state) {
        ThreadExecutor.runTask(() -> onLoadFinished(state));
    }

    /**
     * Holds a payload given to execute; run surrounds execute with the NBS instrumentation hooks.
     */
    @NBSInstrumented
    static abstract class PendingTask<T> implements Runnable {

        T task;
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        public PendingTask(T task) {
            this.task = task;
        }

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            execute(task);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }

        abstract void execute(T task);
    }

}
