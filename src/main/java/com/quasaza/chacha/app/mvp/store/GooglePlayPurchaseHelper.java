/*
 * Sells store products through an in-app billing helper, recovers purchases that were never
 * consumed, and fills catalog items with their Play prices. A new purchase goes from purchase()
 * through LaunchPurchaseCallback and PurchaseFinishedListener to verifyPurchaseForUser. There the
 * server verifies it for the current account or for another account, and consumePurchase then
 * consumes it and reports revenue. Purchases found by queryPendingPurchases pass through a chain
 * of stages: store, super message, like-me, reconnect, spotlight and remaining. Each stage
 * verifies and removes the purchases whose SKU it owns. Every inventory query is queued and run in
 * order on a worker thread, and its result is posted back through the main handler.
 */
package com.quasaza.chacha.app.mvp.store;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.PurchaseResult;
import com.quasaza.chacha.app.data.request.TalentCallProductsResponse;
import com.quasaza.chacha.app.data.response.GetCoinProductsResponse;
import com.quasaza.chacha.app.data.response.GetStoreItemResponse;
import com.quasaza.chacha.app.helper.AllProductsHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.StoreHelper;
import com.quasaza.chacha.app.mvp.likemecoinstore.LikeMeStoreHelper;
import com.quasaza.chacha.app.mvp.reconnectcoinstore.ReconnectStoreHelper;
import com.quasaza.chacha.app.mvp.spotlight.store.SpotlightStoreHelper;
import com.quasaza.chacha.app.mvp.supmsgstore.SupMsgStoreHelper;
import com.quasaza.chacha.app.util.MainHandlerUtil;
import com.quasaza.chacha.app.util.googleplay.IabException;
import com.quasaza.chacha.app.util.googleplay.IabHelper;
import com.quasaza.chacha.app.util.googleplay.IabResult;
import com.quasaza.chacha.app.util.googleplay.Inventory;
import com.quasaza.chacha.app.util.googleplay.Purchase;
import com.quasaza.chacha.app.util.googleplay.SkuDetails;
import com.quasaza.chacha.app.util.statistics.AmplitudeAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.AppsFlyerUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.RangersAppLogUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GooglePlayPurchaseHelper {
    /**
     * Package-visible so the companion callback classes in this package log under this class.
     */
    static final Logger logger = LoggerFactory.getLogger(GooglePlayPurchaseHelper.class);
    /**
     * Pending inventory queries in arrival order. Callers add to it from their own thread and the
     * worker thread removes from it, which is why the list is synchronized.
     */
    private final List<QueryInventoryTask> queryTasks = Collections.synchronizedList(new ArrayList<>());
    /**
     * Read directly by the companion callbacks, which check it for null before any billing call.
     */
    final IabHelper iabHelper;
    /**
     * Worker that drains queryTasks. It is volatile so the liveness check in queryInventory sees
     * the reset to null that the worker makes when it finishes.
     */
    private volatile Thread queryThread;

    public GooglePlayPurchaseHelper(IabHelper iabHelper) {
        this.iabHelper = iabHelper;
    }

    /**
     * 消费商品
     *
     * @param purchase       商品信息
     * @param payInfo        支付金额等信息
     * @param purchaseResult 服务端返回的支付结果
     * @param callback       处理结果回调
     */
    final void consumePurchase(final Purchase purchase, final PayInfo payInfo, final PurchaseResult purchaseResult, final BaseSetObjectCallback<PurchaseResult> callback) {
        // Without a billing helper the purchase is left unconsumed and only the error callback
        // runs.
        if (iabHelper == null) {
            callback.onError("IabHelper has been released");
        } else {
            try {
                // Callers reach this only after the server returned a PurchaseResult, and that
                // result is what the callback receives once consumption succeeds.
                iabHelper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener() {
                    @Override
                    public void onConsumeFinished(Purchase purchase, IabResult result) {
                        if (result.isSuccess()) {
                            // The caller gets the result first; the user-state update and the
                            // analytics below run after it.
                            callback.onFinished(purchaseResult);
                            CurrentUserHelper.getInstance().onPurchaseConsumed();
                            logger.debug("pay info :{}", payInfo);
                            // Items priced at 0 or less stop here. For example, a dollar price of
                            // 0.0 still runs the callback and onPurchaseConsumed, but sets no
                            // paid-user property and reports no revenue.
                            if (payInfo.getDollarPrice() <= 0) {
                                return;
                            }
                            //统计个金额
                            AmplitudeAnalyticUtil.getInstance().setUserProperty("HOLLA_pay", "paid");
                            AnalyticsUtil.getInstance().setUserProperty("HOLLA_pay", "paid");
                            DwhAnalyticUtil.getInstance().setUserProperty("HOLLA_pay", "true");
                            RangersAppLogUtil.getInstance().setUserProperty("HOLLA_pay", "paid");


                            // Also registers the paid flag as a default event parameter in
                            // AnalyticsUtil.
                            Bundle bundle = new Bundle();
                            bundle.putString("HOLLA_pay", "paid");
                            AnalyticsUtil.getInstance().setDefaultEventParameters(bundle);

                            AmplitudeAnalyticUtil.getInstance().logValueEvent("in_app_purchase", payInfo.getDollarPrice());
                            JSONObject amplitudeJson = new JSONObject();
                            // A failed put is swallowed, so the event is still logged with
                            // whatever fields were added.
                            try {
                                amplitudeJson.put("value", String.valueOf(payInfo.getDollarPrice()));
                                amplitudeJson.put("item", payInfo.getProductId());
                            } catch (JSONException e) {
                            }
                            AmplitudeAnalyticUtil.getInstance().logEventWithProperties("IN_APP_PURCHASE", amplitudeJson);

                            // Revenue is reported in USD from the catalog dollar price, not from
                            // the local store price.
                            AppsFlyerUtil.getInstance().logPurchase(payInfo.getDollarPrice(), "USD");
                            AmplitudeAnalyticUtil.getInstance().logRevenue(payInfo.getProductId(), payInfo.getDollarPrice());
                            AnalyticsUtil.getInstance().logPurchase(payInfo.getDollarPrice(), "USD");
                            AmplitudeAnalyticUtil.getInstance().setUserProperty("1st_day_pay", "paid");
                            RangersAppLogUtil.getInstance().setUserProperty("1st_day_pay", "paid");
                        } else {
                            callback.onError("Error while consuming: " + purchase);
                        }
                    }
                });
            } catch (IabHelper.IabAsyncInProgressException e) {
                // The helper allows only one asynchronous operation at a time; this consume is
                // dropped, not retried.
                callback.onError("Error consuming purchase. Another async operation in progress.");
            }
        }
    }

    /**
     * Third stage of the pending-purchase chain. It matches leftover purchases against the like-me
     * coin SKUs and tags each match with the unlock_like_profile source and the MAKE_UP channel.
     * It then verifies the match and removes it from the list, and finally hands the rest to the
     * reconnect stage.
     */
    private void handleLikeMePurchases(final List<Purchase> purchases) {
        fetchLikeMeCoinProducts(new BaseGetObjectCallback<GetCoinProductsResponse>() {
            @Override
            public void onFetched(GetCoinProductsResponse object) {
                // A missing or empty catalog matches nothing, but the chain still continues with
                // the full list.
                if (object != null && object.getProducts() != null && !object.getProducts().isEmpty()) {
                    // Keyed by product id; if two products share an id, the later one wins.
                    Map<String, PayInfo> payInfoMap = new HashMap<>();
                    for (GetCoinProductsResponse.Product product : object.getProducts()) {
                        PayInfo payInfo = product.convertPayInfo("unlock_like_profile");
                        payInfoMap.put(payInfo.getProductId(), payInfo);
                    }
                    Iterator<Purchase> iterator = purchases.iterator();
                    while (iterator.hasNext()) {
                        Purchase purchase = iterator.next();
                        PayInfo payInfo = payInfoMap.get(purchase.getSku());
                        logger.debug("payinfo :{},sku :{}", payInfo, purchase.getSku());
                        if (payInfo != null) {
                            payInfo.setStoreChannel(AppConstant.StoreChannel.MAKE_UP);
                            // The purchase's developer payload is used as the account id. The
                            // outcome goes to a SimpleCallback, not back to any caller.
                            verifyPurchaseForUser(purchase, purchase.getDeveloperPayload(), payInfo, new BaseSetObjectCallback.SimpleCallback<PurchaseResult>());
                            // Removing through the iterator keeps the loop valid and stops later
                            // stages from verifying the same purchase again.
                            iterator.remove();
                        }
                    }
                }
                handleReconnectPurchases(purchases);
            }

            // If the catalog fetch fails, the chain ends here, so the reconnect, spotlight and
            // remaining stages do not run for this query.
            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Last stage. Every purchase no catalog claimed is verified with a bare PayInfo that holds
     * only its SKU and the MAKE_UP channel, and the list ends up empty.
     */
    private void handleRemainingPurchases(List<Purchase> purchases) {
        for (Iterator<Purchase> iterator = purchases.iterator(); iterator.hasNext(); ) {
            Purchase prc = iterator.next();
            PayInfo payInfo = new PayInfo();
            payInfo.setProductId(prc.getSku());
            payInfo.setStoreChannel(AppConstant.StoreChannel.MAKE_UP);
            logger.debug("payinfo :{},sku :{}", payInfo, prc.getSku());
            verifyPurchaseForUser(prc, prc.getDeveloperPayload(), payInfo, new BaseSetObjectCallback.SimpleCallback<PurchaseResult>());
            iterator.remove();
        }
    }

    /**
     * Fourth stage: the same match, verify and remove pass, using the reconnect coin SKUs and the
     * reconnect source. Leftovers then go to the spotlight stage.
     */
    private void handleReconnectPurchases(List<Purchase> purchases) {
        fetchReconnectCoinProducts(new BaseGetObjectCallback<GetCoinProductsResponse>() {
            @Override
            public void onFetched(GetCoinProductsResponse object) {
                if (object != null && object.getProducts() != null && !object.getProducts().isEmpty()) {
                    Map<String, PayInfo> payInfoMap = new HashMap<>();
                    for (GetCoinProductsResponse.Product product : object.getProducts()) {
                        PayInfo payInfo = product.convertPayInfo("reconnect");
                        payInfoMap.put(payInfo.getProductId(), payInfo);
                    }
                    Iterator<Purchase> iterator = purchases.iterator();
                    while (iterator.hasNext()) {
                        Purchase purchase = iterator.next();
                        PayInfo payInfo = payInfoMap.get(purchase.getSku());
                        logger.debug("payinfo :{},sku :{}", payInfo, purchase.getSku());
                        if (payInfo != null) {
                            payInfo.setStoreChannel(AppConstant.StoreChannel.MAKE_UP);
                            verifyPurchaseForUser(purchase, purchase.getDeveloperPayload(), payInfo, new BaseSetObjectCallback.SimpleCallback<PurchaseResult>());
                            iterator.remove();
                        }
                    }
                }
                handleSpotlightPurchases(purchases);
            }

            // A failed reconnect catalog fetch ends the chain, so the leftovers are not verified
            // in this run.
            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Fifth stage: the same pass with the spotlight coin SKUs and the spotlight source. Whatever
     * remains then goes to handleRemainingPurchases.
     */
    private void handleSpotlightPurchases(List<Purchase> purchases) {
        fetchSpotlightCoinProducts(new BaseGetObjectCallback<GetCoinProductsResponse>() {
            @Override
            public void onFetched(GetCoinProductsResponse object) {
                if (object != null && object.getProducts() != null && !object.getProducts().isEmpty()) {
                    Map<String, PayInfo> payInfoMap = new HashMap<>();
                    for (GetCoinProductsResponse.Product product : object.getProducts()) {
                        PayInfo payInfo = product.convertPayInfo("spotlight");
                        payInfoMap.put(payInfo.getProductId(), payInfo);
                    }
                    Iterator<Purchase> iterator = purchases.iterator();
                    while (iterator.hasNext()) {
                        Purchase purchase = iterator.next();
                        PayInfo payInfo = payInfoMap.get(purchase.getSku());
                        logger.debug("payinfo :{},sku :{}", payInfo, purchase.getSku());
                        if (payInfo != null) {
                            payInfo.setStoreChannel(AppConstant.StoreChannel.MAKE_UP);
                            verifyPurchaseForUser(purchase, purchase.getDeveloperPayload(), payInfo, new BaseSetObjectCallback.SimpleCallback<PurchaseResult>());
                            iterator.remove();
                        }
                    }
                }
                handleRemainingPurchases(purchases);
            }

            // A failed spotlight catalog fetch ends the chain before the remaining stage.
            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Entry point of the chain, called from PendingPurchaseQueryListener. It uses the main store
     * list with Play prices, and a matched purchase keeps the PayInfo built by buildPayInfos with
     * its channel switched to MAKE_UP. The stage order is store, super message, like-me,
     * reconnect, spotlight, remaining.
     */
    final void handleStorePurchases(final List<Purchase> purchases) {
        fetchStoreProducts(new BaseGetObjectCallback<List<PayInfo>>() {
            @Override
            public void onFetched(List<PayInfo> object) {
                // fetchStoreProducts calls onFetched only after a successful inventory query, so
                // every PayInfo here came from buildPayInfos.
                Map<String, PayInfo> payInfoMap = new HashMap<>();
                for (PayInfo payInfo : object) {
                    payInfoMap.put(payInfo.getProductId(), payInfo);
                }
                Iterator<Purchase> iterator = purchases.iterator();
                while (iterator.hasNext()) {
                    Purchase purchase = iterator.next();
                    PayInfo payInfo = payInfoMap.get(purchase.getSku());
                    logger.debug("payinfo :{},sku :{}", payInfo, purchase.getSku());
                    if (payInfo != null) {
                        payInfo.setStoreChannel(AppConstant.StoreChannel.MAKE_UP);
                        verifyPurchaseForUser(purchase, purchase.getDeveloperPayload(), payInfo, new BaseSetObjectCallback.SimpleCallback<PurchaseResult>());
                        iterator.remove();
                    }
                }
                handleSupMsgPurchases(purchases);
            }

            // A store-list or inventory failure ends the chain, so none of the later stages run.
            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Second stage: super-message coin SKUs with the super_message source, then the like-me stage.
     */
    private void handleSupMsgPurchases(final List<Purchase> purchases) {
        fetchSupMsgCoinProducts(new BaseGetObjectCallback<GetCoinProductsResponse>() {
            @Override
            public void onFetched(GetCoinProductsResponse object) {
                if (object != null && object.getProducts() != null && !object.getProducts().isEmpty()) {
                    Map<String, PayInfo> payInfoMap = new HashMap<>();
                    for (GetCoinProductsResponse.Product product : object.getProducts()) {
                        PayInfo payInfo = product.convertPayInfo("super_message");
                        payInfoMap.put(payInfo.getProductId(), payInfo);
                    }
                    Iterator<Purchase> iterator = purchases.iterator();
                    while (iterator.hasNext()) {
                        Purchase purchase = iterator.next();
                        PayInfo payInfo = payInfoMap.get(purchase.getSku());
                        logger.debug("payinfo :{},sku :{}", payInfo, purchase.getSku());
                        if (payInfo != null) {
                            payInfo.setStoreChannel(AppConstant.StoreChannel.MAKE_UP);
                            verifyPurchaseForUser(purchase, purchase.getDeveloperPayload(), payInfo, new BaseSetObjectCallback.SimpleCallback<PurchaseResult>());
                            iterator.remove();
                        }
                    }
                }
                handleLikeMePurchases(purchases);
            }

            // A failed super-message catalog fetch ends the chain before the like-me stage.
            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Fetches the current user and lets PurchaseUserCallback choose between the same-account and
     * other-account server calls, which consume the purchase on success. accountId is either the
     * id returned when the purchase was launched or a recovered purchase's developer payload.
     */
    final void verifyPurchaseForUser(final Purchase purchase, final String accountId, final PayInfo payInfo,
                                     final BaseSetObjectCallback<PurchaseResult> callback) {
        CurrentUserHelper.getInstance().getCurrentUser(new PurchaseUserCallback(this, accountId, purchase, payInfo, callback));
    }

    /**
     * Queues the query and makes sure a worker is running to take it. The outer unsynchronized
     * check is a fast path. The second check inside the lock keeps two callers from starting two
     * workers at once. For a success and for the two caught failure types, the listener runs
     * through the main handler.
     */
    private void queryInventory(boolean queryDetails, List<String> skus, List<String> moreSkus,
                                IabHelper.QueryInventoryFinishedListener listener) {
        QueryInventoryTask task = new QueryInventoryTask(queryDetails, skus, moreSkus, listener);
        // Added before the liveness check, so a worker that is still draining picks the task up
        // without a new thread being started.
        queryTasks.add(task);
        if (queryThread == null || !queryThread.isAlive()) {
            synchronized (GooglePlayPurchaseHelper.this) {
                if (queryThread == null || !queryThread.isAlive()) {
                    queryThread = new Thread() {
                        @Override
                        public void run() {
                            // Loops until the queue is empty, including tasks added after this
                            // thread started.
                            while (!queryTasks.isEmpty()) {
                                // The task is read from the head but removed only in the finally
                                // block, after its query has run and its result has been posted.
                                QueryInventoryTask pendingTask = queryTasks.get(0);
                                try {
                                    if (iabHelper == null) {
                                        throw new IllegalStateException("mIabHelper can't be null");
                                    }
                                    // This is a blocking billing call, which is why it runs on
                                    // this worker and not on the caller's thread.
                                    Inventory inventory = iabHelper.queryInventory(pendingTask.queryDetails, pendingTask.skus, pendingTask.moreSkus);
                                    // Success is reported with a newly built result whose message
                                    // marks the refresh as successful.
                                    MainHandlerUtil.getInstance().post(() -> {
                                        IabResult result = new IabResult(0, "Inventory refresh successful.");
                                        pendingTask.listener.onQueryInventoryFinished(result, inventory);
                                    });
                                } catch (IabException exception) {
                                    logger.error("queryInventory: error = {}", exception);
                                    FirebaseCrashlytics.getInstance().recordException(exception);
                                    // Passes the exception's own IabResult with a null inventory,
                                    // so listeners must check success before using the inventory.
                                    MainHandlerUtil.getInstance().post(() -> pendingTask.listener.onQueryInventoryFinished(exception.getResult(), null));
                                } catch (IllegalStateException exception) {
                                    logger.error("queryInventory: error = {}", exception);
                                    FirebaseCrashlytics.getInstance().recordException(exception);
                                    MainHandlerUtil.getInstance().post(() -> pendingTask.listener.onQueryInventoryFinished(
                                            new IabResult(6, exception.getMessage()), null));
                                } finally {
                                    // Removal happens in finally, so a failed task is not retried.
                                    queryTasks.remove(pendingTask);
                                }
                                // When the queue empties, the worker waits one second and checks
                                // again. Queries that arrive within that second reuse this thread
                                // instead of starting a new one.
                                if (queryTasks.isEmpty()) {
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Clearing the field lets the next queryInventory start a fresh
                            // worker.
                            queryThread = null;
                        }
                    };
                    queryThread.start();
                }
            }
        } else {
            if (queryThread.isInterrupted()) {
                queryThread.interrupt();
            }
        }
    }

    /**
     * Turns catalog entries into PayInfos in the same order, copying the catalog fields in the
     * setter pairings below. When the inventory has SKU details for the product id, it also sets
     * the localized price, the price in micros and the currency code. A product that Play did not
     * return is still included, without those three fields, and an error is logged.
     */
    private List<PayInfo> buildPayInfos(List<ProductInfo> productInfos, Inventory inventory) {
        List<PayInfo> payInfos = new ArrayList<>();
        for (ProductInfo productInfo : productInfos) {
            final PayInfo payInfo = new PayInfo();
            payInfo.setUrl(productInfo.getIconUrl());
            payInfo.setIsHot(productInfo.getPriceText());
            payInfo.setDiscount(productInfo.getProductName());
            payInfo.setGemcount(productInfo.getGemCount());
            payInfo.setOrderNumber(productInfo.getPriority());
            payInfo.setProductId(productInfo.getProductId());
            payInfo.setDollarPrice(productInfo.getDollarPrice());
            payInfo.setOriginGem(productInfo.getGemBonus());
            payInfo.setExtraGem(productInfo.getExtraGem());
            payInfo.setIsBest(productInfo.getIsHot());
            payInfo.setSmallIcon(productInfo.getProductType());
            payInfo.setIsOneLife(productInfo.getIsBest());
            payInfo.setIsConstantOneLife(productInfo.getIsOneLife());

            // Each lookup below returns the same SkuDetails for this product id.
            if (inventory.getSkuDetails(productInfo.getProductId()) != null) {
                payInfo.setPrice(inventory.getSkuDetails(productInfo.getProductId()).getPrice());
                payInfo.setPriceAmountMicros(inventory.getSkuDetails(productInfo.getProductId()).getPriceAmountMicros());
                payInfo.setPriceCurrencyCode(inventory.getSkuDetails(productInfo.getProductId()).getPriceCurrencyCode());
            } else {
                logger.error("inventory.getSkuDetails fail :{}", productInfo.getProductId());
            }
            payInfos.add(payInfo);
        }
        logger.debug("getPayInfoList():payInfos = {}", payInfos);
        return payInfos;
    }

    /**
     * Keeps the catalog order and does not skip empty or repeated ids, unlike the coin fetchers,
     * which drop empty ids.
     */
    private ArrayList<String> collectProductIds(List<ProductInfo> productInfos) {
        ArrayList<String> productIds = new ArrayList<>();
        for (int i = 0; i < productInfos.size(); i++) {
            String productId = productInfos.get(i).getProductId();
            productIds.add(productId);
        }
        return productIds;
    }

    /**
     * Loads the super-message coin catalog and fills each product's store price from Play. The
     * callback gets the catalog even when the Play query fails. Only a catalog fetch error or a
     * released billing helper reaches onError.
     */
    public void fetchSupMsgCoinProducts(BaseGetObjectCallback<GetCoinProductsResponse> callback) {
        SupMsgStoreHelper.getInstance().fetchProducts(new BaseGetObjectCallback<GetCoinProductsResponse>() {
            @Override
            public void onFetched(GetCoinProductsResponse object) {
                if (iabHelper == null) {
                    callback.onError("iab helper is destroyed");
                    return;
                }
                List<GetCoinProductsResponse.Product> products = object.getProducts();
                List<String> productIds = new ArrayList<>();
                for (GetCoinProductsResponse.Product product : products) {
                    // Products with an empty id are left out of the query but stay in the
                    // response.
                    if (!TextUtils.isEmpty(product.getProductId())) {
                        productIds.add(product.getProductId());
                    }
                }
                queryInventory(true, productIds, null, new IabHelper.QueryInventoryFinishedListener() {
                    @Override
                    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                        if (result.isSuccess() && inventory != null) {
                            for (GetCoinProductsResponse.Product product : products) {
                                SkuDetails details = inventory.getSkuDetails(product.getProductId());
                                if (details != null) {
                                    // Mutates the products in place, so the response object handed
                                    // to the callback carries the prices.
                                    product.setStorePrice(details.getPrice());
                                }
                            }
                            callback.onFetched(object);
                        } else {
                            // A failed query still delivers the catalog, with its store prices not
                            // updated.
                            callback.onFetched(object);
                        }
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    /**
     * Builds talent-call PayInfos. It converts each store item, sorts the results, queries Play
     * for their ids and maps them through buildPayInfos. Unlike the coin fetchers, a failed Play
     * query is reported here as an error, not as an unpriced list.
     */
    public void fetchTalentCallPayInfos(BaseGetObjectCallback<List<PayInfo>> callback) {
        AllProductsHelper.getInstance().fetchTalentCallProducts(new BaseGetObjectCallback<TalentCallProductsResponse>() {
            @Override
            public void onFetched(TalentCallProductsResponse object) {
                if (object != null) {
                    List<GetStoreItemResponse> productItems = object.getStoreList();
                    final List<ProductInfo> productInfos = new ArrayList<>();
                    for (int i = 0; i < productItems.size(); i++) {
                        ProductInfo info = GetStoreItemResponse.convert(productItems.get(i));
                        productInfos.add(info);
                    }
                    // Sorting before building makes the PayInfo list follow ProductInfo's natural
                    // order.
                    Collections.sort(productInfos);
                    if (iabHelper == null) {
                        callback.onError("iab helper is destroyed");
                        return;
                    }
                    ArrayList<String> productIds = collectProductIds(productInfos);
                    queryInventory(true, productIds, null, new IabHelper.QueryInventoryFinishedListener() {
                        @Override
                        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                            if (result.isSuccess()) {
                                final List<PayInfo> payInfos = buildPayInfos(productInfos, inventory);
                                callback.onFetched(payInfos);
                            } else {
                                // Handle failure to query inventory.
                                callback.onError("can not query inventory " + result);
                            }
                        }
                    });
                } else {
                    callback.onError("TalentCallProductsResponse is null");
                }
            }

            @Override
            public void onError(String errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    /**
     * Answers true as soon as one store product is flagged best. A null list or no flagged product
     * gives false, and only a list fetch error reaches onError.
     */
    public void hasBestProduct(BaseGetObjectCallback<Boolean> callback) {
        StoreHelper.getInstance().getStoreList(new BaseGetObjectCallback<List<ProductInfo>>() {
            @Override
            public void onFetched(List<ProductInfo> productInfos) {
                if (productInfos != null) {
                    for (ProductInfo info : productInfos) {
                        if (info.getIsBest()) {
                            callback.onFetched(true);
                            return;
                        }
                    }
                    callback.onFetched(false);
                } else {
                    callback.onFetched(false);
                }
            }

            @Override
            public void onError(String errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    /**
     * Same as queryPendingPurchases; it exists as a public refresh entry.
     */
    public void refreshPendingPurchases() {
        queryPendingPurchases();
    }

    /**
     * Sends PAY_SUCCEED_BACKEND with the item, channel tag, given time string and dollar value for
     * each server-confirmed purchase. PAY_PURCHASE with a USD value follows only when the dollar
     * price is above 0. For example, a price of 0.0 sends only the first event.
     */
    protected void reportPaySucceed(@NonNull PayInfo payInfo, String payTime) {
        StatisticUtils statisticUtils = StatisticUtils.create("PAY_SUCCEED_BACKEND");
        statisticUtils.addParam("item", payInfo.getProductId());
        statisticUtils.addParam("source", payInfo.getStoreChannelTag());
        statisticUtils.addParam("pay_time", payTime);
        statisticUtils.addParam("value", String.valueOf(payInfo.getDollarPrice()));
        statisticUtils.send();
        // Only the first event is flushed right away; PAY_PURCHASE below is just sent.
        statisticUtils.flush();

        if (payInfo.getDollarPrice() > 0f) {
            StatisticUtils statisticUtil = StatisticUtils.create("PAY_PURCHASE");
            statisticUtil.addParam("currency", "USD");
            statisticUtil.addParam("value", String.valueOf(payInfo.getDollarPrice()));
            statisticUtil.send();
        }
    }

    /**
     * StoreHelper.createPurchase2 supplies an account id string to LaunchPurchaseCallback, which
     * then opens the Play purchase flow for this product.
     */
    public void purchase(Activity activity, PayInfo payInfo, BaseSetObjectCallback<PurchaseResult> callback) {
        StoreHelper.getInstance().createPurchase2(payInfo.getProductId(), payInfo, new LaunchPurchaseCallback(this, callback, activity, payInfo));
    }

    //拉取历史的订单
    public void queryPendingPurchases() {
        // Queries owned purchases without SKU details. PendingPurchaseQueryListener sends
        // subscriptions to the VIP path and the rest through the store chain.
        queryInventory(false, null, null, new PendingPurchaseQueryListener(this));
    }

    /**
     * Same flow as fetchSupMsgCoinProducts, for the like-me catalog: the catalog is always
     * delivered, with store prices filled only when the query succeeds.
     */
    public void fetchLikeMeCoinProducts(BaseGetObjectCallback<GetCoinProductsResponse> callback) {
        LikeMeStoreHelper.getInstance().fetchProducts(new BaseGetObjectCallback<GetCoinProductsResponse>() {
            @Override
            public void onFetched(GetCoinProductsResponse object) {
                if (iabHelper == null) {
                    callback.onError("iab helper is destroyed");
                    return;
                }
                List<GetCoinProductsResponse.Product> products = object.getProducts();
                List<String> productIds = new ArrayList<>();
                for (GetCoinProductsResponse.Product product : products) {
                    if (!TextUtils.isEmpty(product.getProductId())) {
                        productIds.add(product.getProductId());
                    }
                }
                queryInventory(true, productIds, null, new IabHelper.QueryInventoryFinishedListener() {
                    @Override
                    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                        if (result.isSuccess() && inventory != null) {
                            for (GetCoinProductsResponse.Product product : products) {
                                SkuDetails details = inventory.getSkuDetails(product.getProductId());
                                if (details != null) {
                                    product.setStorePrice(details.getPrice());
                                }
                            }
                            callback.onFetched(object);
                        } else {
                            // Handle failure to query inventory.
                            callback.onFetched(object);
                        }
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    /**
     * Queries one SKU and returns its localized price string. A failed query and a SKU with no
     * details both go to onError.
     */
    public void fetchSkuPrice(String sku, BaseGetObjectCallback<String> callback) {
        List<String> skuList = new ArrayList<>();
        skuList.add(sku);
        queryInventory(true, skuList, null, new IabHelper.QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                if (result.isSuccess()) {
                    // A successful query can still lack details for this SKU, which is reported as
                    // an error.
                    if (inventory.getSkuDetails(sku) != null) {
                        callback.onFetched(inventory.getSkuDetails(sku).getPrice());
                    } else {
                        callback.onError("sku details is NULL" + result);
                    }
                } else {
                    logger.error("can not query inventory " + result);
                    // Handle failure to query inventory.
                    callback.onError("can not query inventory " + result);
                }
            }
        });
    }

    /**
     * Same flow as fetchSupMsgCoinProducts, for the reconnect catalog.
     */
    public void fetchReconnectCoinProducts(BaseGetObjectCallback<GetCoinProductsResponse> callback) {
        ReconnectStoreHelper.getInstance().fetchProducts(new BaseGetObjectCallback<GetCoinProductsResponse>() {
            @Override
            public void onFetched(GetCoinProductsResponse object) {
                if (iabHelper == null) {
                    callback.onError("iab helper is destroyed");
                    return;
                }
                List<GetCoinProductsResponse.Product> products = object.getProducts();
                List<String> productIds = new ArrayList<>();
                for (GetCoinProductsResponse.Product product : products) {
                    if (!TextUtils.isEmpty(product.getProductId())) {
                        productIds.add(product.getProductId());
                    }
                }
                queryInventory(true, productIds, null, new IabHelper.QueryInventoryFinishedListener() {
                    @Override
                    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                        if (result.isSuccess() && inventory != null) {
                            for (GetCoinProductsResponse.Product product : products) {
                                SkuDetails details = inventory.getSkuDetails(product.getProductId());
                                if (details != null) {
                                    product.setStorePrice(details.getPrice());
                                }
                            }
                            callback.onFetched(object);
                        } else {
                            // Handle failure to query inventory.
                            callback.onFetched(object);
                        }
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    /**
     * Same flow as fetchSupMsgCoinProducts, for the spotlight catalog.
     */
    public void fetchSpotlightCoinProducts(BaseGetObjectCallback<GetCoinProductsResponse> callback) {
        SpotlightStoreHelper.getInstance().fetchProducts(new BaseGetObjectCallback<GetCoinProductsResponse>() {
            @Override
            public void onFetched(GetCoinProductsResponse object) {
                if (iabHelper == null) {
                    callback.onError("iab helper is destroyed");
                    return;
                }
                List<GetCoinProductsResponse.Product> products = object.getProducts();
                List<String> productIds = new ArrayList<>();
                for (GetCoinProductsResponse.Product product : products) {
                    if (!TextUtils.isEmpty(product.getProductId())) {
                        productIds.add(product.getProductId());
                    }
                }
                // Lambda form of the same listener the other coin fetchers use.
                queryInventory(true, productIds, null, (result, inventory) -> {
                    if (result.isSuccess() && inventory != null) {
                        for (GetCoinProductsResponse.Product product : products) {
                            SkuDetails details = inventory.getSkuDetails(product.getProductId());
                            if (details != null) {
                                product.setStorePrice(details.getPrice());
                            }
                        }
                        callback.onFetched(object);
                    } else {
                        // Handle failure to query inventory.
                        callback.onFetched(object);
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    /**
     * Loads the main store list, queries Play for all its ids in list order and returns the
     * buildPayInfos output. A failed query is reported as an error, which also ends the
     * pending-purchase chain when this is its first stage.
     */
    public void fetchStoreProducts(BaseGetObjectCallback<List<PayInfo>> callback) {
        StoreHelper.getInstance().getStoreList(new BaseGetObjectCallback<List<ProductInfo>>() {
            @Override
            public void onFetched(List<ProductInfo> productInfos) {
                if (iabHelper == null) {
                    callback.onError("iab helper is destroyed");
                    return;
                }
                ArrayList<String> productIds = collectProductIds(productInfos);
                queryInventory(true, productIds, null, new IabHelper.QueryInventoryFinishedListener() {
                    @Override
                    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                        if (result.isSuccess()) {
                            final List<PayInfo> payInfos = buildPayInfos(productInfos, inventory);
                            callback.onFetched(payInfos);
                        } else {
                            // Handle failure to query inventory.
                            callback.onError("can not query inventory " + result);
                        }
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    /**
     * Arguments of one queued queryInventory call plus the listener to notify through the main
     * handler. Null SKU lists are passed straight to the billing helper, as queryPendingPurchases
     * does.
     */
    static class QueryInventoryTask {
        boolean queryDetails;
        List<String> skus;
        List<String> moreSkus;
        IabHelper.QueryInventoryFinishedListener listener;

        QueryInventoryTask(boolean queryDetails, List<String> skus, List<String> moreSkus,
                           IabHelper.QueryInventoryFinishedListener listener) {
            this.queryDetails = queryDetails;
            this.skus = skus;
            this.moreSkus = moreSkus;
            this.listener = listener;
        }
    }
}
