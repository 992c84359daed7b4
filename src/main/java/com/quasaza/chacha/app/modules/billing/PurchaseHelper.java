/*
 * Runs in-app and subscription purchases through the Play Billing client and reconciles owned
 * purchases with the backend. buyProduct, buySubscription and buyWithExtras first create a server
 * order, then launch the billing flow. On a purchase update, makeup re-queries owned purchases.
 * In-app items go restoreBillForPurchase → handleBill → finishTransaction2 → consumePurchase →
 * onConsumeResult. Subscriptions are confirmed through the daily-coins, unlimited-card or VIP
 * endpoint, chosen by a PayRecord saved in shared preferences. The methods share ready,
 * connecting, payIntent, the three ResultCallback slots, the weak callbackRef and currentUser, and
 * makeup does nothing until ready is TRUE and currentUser is set.
 */
package com.quasaza.chacha.app.modules.billing;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.quasaza.chacha.BuildConfig;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.callback.ICallback;
import com.quasaza.chacha.app.callback.ResultCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.PurchaseResult;
import com.quasaza.chacha.app.data.Subscription;
import com.quasaza.chacha.app.data.UnlimitedMatchResp;
import com.quasaza.chacha.app.data.request.ConfirmDailyCoinsSubsRequest;
import com.quasaza.chacha.app.data.request.CreatePurchaseRequest;
import com.quasaza.chacha.app.data.request.FinishPurchaseRequest;
import com.quasaza.chacha.app.data.request.SubscribeConfirmRequest;
import com.quasaza.chacha.app.data.response.ActiveSubsResponse;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.ConfirmDailyCoinsSubsResponse;
import com.quasaza.chacha.app.data.response.CreatePurchaseResponse;
import com.quasaza.chacha.app.data.response.FinishPurchaseResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.event.BuyUnlimitedMatchProductSuccessEvent;
import com.quasaza.chacha.app.event.DailyCoinsCountChangeEvent;
import com.quasaza.chacha.app.event.NetworkStateChangeMessageEvent;
import com.quasaza.chacha.app.event.SubscriptionChangedMessageEvent;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.PayControlHelper;
import com.quasaza.chacha.app.helper.UnlimitedMatchHelper;
import com.quasaza.chacha.app.modules.backpack.BackpackDataHelper;
import com.quasaza.chacha.app.modules.backpack.data.TicketType;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.modules.billing.data.PayIntent;
import com.quasaza.chacha.app.modules.billing.data.PayRecord;
import com.quasaza.chacha.app.modules.billing.data.ProductDetailsWrapper;
import com.quasaza.chacha.app.modules.billing.data.ProductInfo;
import com.quasaza.chacha.app.modules.billing.data.TransactionBill;
import com.quasaza.chacha.app.mvp.dailycoins.DailyCoinsHelper;
import com.quasaza.chacha.app.mvp.vcpstore.VCPHelper;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.RangersAppLogUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.google.common.collect.ImmutableList;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Only one instance exists, created through LazyHolder. Its constructor builds the billing client,
 * starts connecting and registers on the default EventBus, so receiveNetworkChangeMessage is live
 * for the life of the process.
 */
public class PurchaseHelper implements IPurchaseHelper {
    static final Logger logger = LoggerFactory.getLogger("PurchaseHelper");
    /**
     * Window for makeup(true) calls, in uptime milliseconds. If the last run was at 10000, a call
     * at 12500 (difference 2500 <= 3000) returns at once, and a call at 13001 runs.
     */
    private final static long DEBOUNCE_DELAY = 3000L;
    /**
     * Filled by onProductDetailsResult and keyed by details.b(). launchSubsPurchaseFlow looks
     * entries up by payInfo.getProductId(), and retries a launch only when that lookup succeeds
     * after a query.
     */
    private final Map<String, ProductDetails> productDetailsCache = new HashMap<>();
    /**
     * Added to by addStateListener without a duplicate check, so a listener added twice is
     * notified twice.
     */
    private final List<StateListener> stateListeners = new ArrayList<>();
    private BillingClient billingClient;
    /**
     * Three states: null until the first setup result or disconnect, then TRUE or FALSE. While it
     * is null, addStateListener sends no notification and tryMakeup returns early. isNotReady
     * counts null as not ready.
     */
    Boolean ready;
    /**
     * Set by startConnection before connectClient is queued, and cleared in both
     * BillingClientStateListener callbacks. It keeps startConnection and tryMakeup from starting a
     * second connect while one is pending.
     */
    boolean connecting;
    /**
     * Set when a billing flow is launched. trackPurchaseFailure reads it to add source properties
     * and then sets it back to null.
     */
    private PayIntent payIntent;
    /**
     * One slot per subscription kind, filled by launchSubsPurchaseFlow only when the flow
     * launches. A later launch of the same kind replaces the earlier callback. The confirm paths
     * in handleBill and makeupSubs call it once and reset it to null.
     */
    private ResultCallback pendingCallback;
    private ResultCallback dailyCoinsCallback;
    private ResultCallback unlimitedCallback;
    private TransactionBillManager billManager;
    private OldUser currentUser;
    /**
     * Held weakly, so if the caller's callback has been collected, handleBill falls back to a
     * no-op SimpleCallback and the onPurchasesUpdated and makeupInApp error reports are skipped.
     */
    private WeakReference<BaseSetObjectCallback<PurchaseResult>> callbackRef;
    /**
     * SystemClock.uptimeMillis() of the last makeup(true) that passed the debounce check. It
     * starts at 0, so the first call after boot passes whenever uptime exceeds 3000 ms.
     */
    private long lastMakeupTime;

    /**
     * Notifies listeners only on the first value or on a real change. Calling setReady(false)
     * twice sends a single false notification.
     */
    final void setReady(boolean rdy) {
        if (null == ready || ready != rdy) {// no change to listener if state not change
            ready = rdy;
            // Iterating a copy lets a listener add or remove listeners from inside onStateChanged
            // without breaking the loop.
            List<StateListener> listeners = new ArrayList<>(stateListeners);
            for (StateListener listener : listeners) {
                notifyStateListener(listener, ready);
            }
        }
    }

    /**
     * Sends the acknowledge request with the value of purchase.e() as the token. The response
     * listener body is empty, and markFirstPurchase runs right after the request is handed to the
     * client, without waiting for the response.
     */
    private void acknowledgePurchase(Purchase purchase) {
        logger.debug("acknowledgePurchase : {}", purchase);
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.b()
                        .setPurchaseToken(purchase.e())
                        .a();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {

            }
        });

        markFirstPurchase();

    }

    /**
     * Posts the user token, purchase.b(), entry source, makeup flag and store type to the
     * daily-coins endpoint. On a success response it acknowledges the purchase, refreshes
     * DailyCoinsHelper, writes the returned money into the cached user, saves that user, stores it
     * in currentUser, posts DailyCoinsCountChangeEvent and finally calls onLoaded(true). A
     * non-success response or a transport failure ends in onDataNotAvailable.
     */
    private void confirmDailyCoinsSubs(OldUser oldUser, Purchase purchase, String enterSource, boolean isMakeUp, String storeType, PayIntent payInfo, BaseDataSource.GetDataSourceCallback<Boolean> callback) {
        ConfirmDailyCoinsSubsRequest confirmDailyCoinsSubsRequest = new ConfirmDailyCoinsSubsRequest();
        confirmDailyCoinsSubsRequest.setToken(oldUser.getToken());
        confirmDailyCoinsSubsRequest.setPurchase_data(purchase.b());
        confirmDailyCoinsSubsRequest.setStoreEnter(enterSource);
        confirmDailyCoinsSubsRequest.setMakeUp(isMakeUp);
        confirmDailyCoinsSubsRequest.setStoreType(storeType);

        Call<HttpResponse<ConfirmDailyCoinsSubsResponse>> call = ApiEndpointClient.getInstance().confirmDailyCoinsSubs(confirmDailyCoinsSubsRequest);
        call.enqueue(new Callback<HttpResponse<ConfirmDailyCoinsSubsResponse>>() {
            @Override
            public void onResponse(@NonNull Call<HttpResponse<ConfirmDailyCoinsSubsResponse>> call, @NonNull Response<HttpResponse<ConfirmDailyCoinsSubsResponse>> response) {
                // Backend analytics are cached from the response and copied onto payInfo under
                // PAY_SUCCEED_BACKEND before the cache is flushed, whether or not the call
                // succeeded. This lets the later trackPurchaseSuccess include those properties.
                StatisticUtils.cacheAnalyticsEvents(response);
                if (payInfo != null) {
                    payInfo.setEventProperties(StatisticUtils.getCachedParams("PAY_SUCCEED_BACKEND"));
                }
                StatisticUtils.sendCachedEvents();

                if (HttpRequestUtil.isSuccessResponse(response)) {
                    // Acknowledging waits for the backend to accept the purchase, so a rejected
                    // confirmation leaves the purchase unacknowledged.
                    acknowledgePurchase(purchase);
                    DailyCoinsHelper.getInstance().refresh();
                    ConfirmDailyCoinsSubsResponse data = response.body().getData();

                    // The user is re-read and saved back, so the money value replaces whatever
                    // balance the cached user held. callback.onLoaded fires only after the save
                    // finishes.
                    CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                        @Override
                        public void onFetched(final OldUser user) {
                            user.setMoney(data.getMoney());

                            CurrentUserHelper.getInstance().set(user, new BaseSetObjectCallback.SimpleCallback<OldUser>() {
                                @Override
                                public void onFinished(final OldUser newUser) {
                                    currentUser = newUser;

                                    EventBus.getDefault().post(new DailyCoinsCountChangeEvent());
                                    callback.onLoaded(true);
                                }
                            });
                        }
                    });
                } else {
                    logger.error("confirmDailyCoinsSubs failed : {}", response);
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(@NonNull Call<HttpResponse<ConfirmDailyCoinsSubsResponse>> call, @NonNull Throwable t) {
                logger.error("confirmDailyCoinsSubs error", t);
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Same request type and fields as confirmDailyCoinsSubs, sent to the unlimited-card endpoint.
     * On success it acknowledges, refreshes UnlimitedMatch tickets in the backpack and fetches
     * match info. onLoaded(true) is called when that fetch returns non-null data while the helper
     * reports active, and also when the fetch errors. A failed or rejected request gives
     * onDataNotAvailable.
     */
    private void confirmUnlimitedCardSubs(OldUser oldUser, Purchase purchase, String enterSource, boolean isMakeUp, String storeType, PayIntent payInfo, BaseDataSource.GetDataSourceCallback<Boolean> callback) {
        ConfirmDailyCoinsSubsRequest unlimitedCardSubsRequest = new ConfirmDailyCoinsSubsRequest();
        unlimitedCardSubsRequest.setToken(oldUser.getToken());
        unlimitedCardSubsRequest.setPurchase_data(purchase.b());
        unlimitedCardSubsRequest.setStoreEnter(enterSource);
        unlimitedCardSubsRequest.setMakeUp(isMakeUp);
        unlimitedCardSubsRequest.setStoreType(storeType);

        Call<HttpResponse<BaseResponse>> call = ApiEndpointClient.getInstance().unlimitedCardSubscription(unlimitedCardSubsRequest);
        call.enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(@NonNull Call<HttpResponse<BaseResponse>> call, @NonNull Response<HttpResponse<BaseResponse>> response) {
                StatisticUtils.cacheAnalyticsEvents(response);
                if (payInfo != null) {
                    payInfo.setEventProperties(StatisticUtils.getCachedParams("PAY_SUCCEED_BACKEND"));
                }
                StatisticUtils.sendCachedEvents();

                if (HttpRequestUtil.isSuccessResponse(response)) {
                    acknowledgePurchase(purchase);
                    //更新Backpack数据
                    BackpackDataHelper.INSTANCE.refresh(TicketType.UnlimitedMatch);
                    UnlimitedMatchHelper.getInstance().fetchMatchInfo(new BaseGetObjectCallback<UnlimitedMatchResp>() {
                        @Override
                        public void onFetched(UnlimitedMatchResp data) {
                            // On this branch the end-of-card dialog flag is stored and
                            // BuyUnlimitedMatchProductSuccessEvent is posted before the caller is
                            // told.
                            if (UnlimitedMatchHelper.getInstance().isActive() && data != null) {
                                SharedPrefUtils.getInstance().putBoolean("NEED_SHOW_UNLIMITED_MATCH_END_DIALOG", true);
                                EventBus.getDefault().post(new BuyUnlimitedMatchProductSuccessEvent(""));
                                callback.onLoaded(true);
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                            callback.onLoaded(true);
                        }
                    });
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(@NonNull Call<HttpResponse<BaseResponse>> call, @NonNull Throwable t) {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Confirms a VIP-type subscription. The ticket id stored by launchSubsPurchaseFlow is attached
     * when positive, and the product id and purchase type come from payIntent when one is given. A
     * success response sets isVip if any entry is named VCP or SVIP, and the result goes to
     * onLoaded. Failures give onDataNotAvailable.
     */
    private void confirmSubscription(OldUser oldUser, Purchase purchase, String enterSource, String scene, PayIntent payIntent, boolean isMakeUp, String storeType, BaseDataSource.GetDataSourceCallback<Boolean> callback) {
        SubscribeConfirmRequest subscribeRequest = new SubscribeConfirmRequest();
        subscribeRequest.setToken(oldUser.getToken());
        subscribeRequest.setPurchase_data(purchase.b());
        long lastOfferId = SharedPrefUtils.getInstance().getLong("LAST_PRIME_TRIAL_TICKET_ID");
        // A stored value of 0 (the value written below after each use) means no ticket, so no
        // ticket id is set on the request.
        if (lastOfferId > 0) {
            subscribeRequest.setTicketId(lastOfferId);
        }

        subscribeRequest.setScene(scene);

        SubscribeConfirmRequest.SubscribeRequestParam param = new SubscribeConfirmRequest.SubscribeRequestParam();
        param.setStoreEnter(enterSource);
        subscribeRequest.setParam(param);

        if (payIntent != null) {
            subscribeRequest.setProductId(payIntent.getProductId());
            // 1 when payIntent.isPurchaseSub() is true, otherwise 0.
            subscribeRequest.setPurchaseType(payIntent.isPurchaseSub() ? 1 : 0);
        }
        subscribeRequest.setMakeUp(isMakeUp);
        subscribeRequest.setStoreType(storeType);
        // The stored ticket id is reset before the request goes out, whatever its outcome, so each
        // ticket id is sent with at most one confirmation.
        SharedPrefUtils.getInstance().putLong("LAST_PRIME_TRIAL_TICKET_ID", 0L);

        Call<HttpResponse<ActiveSubsResponse>> call = ApiEndpointClient.getInstance().confirmVCPSubscription(subscribeRequest);
        call.enqueue(new Callback<HttpResponse<ActiveSubsResponse>>() {
            @Override
            public void onResponse(@NonNull Call<HttpResponse<ActiveSubsResponse>> call, @NonNull Response<HttpResponse<ActiveSubsResponse>> response) {
                StatisticUtils.cacheAnalyticsEvents(response);
                if (payIntent != null) {
                    payIntent.setEventProperties(StatisticUtils.getCachedParams("PAY_SUCCEED_BACKEND"));
                }
                StatisticUtils.sendCachedEvents();

                if (HttpRequestUtil.isSuccessResponse(response)) {
                    boolean isVip = false;
                    List<Subscription> subscriptions = response.body().getData().getSubscriptionList();
                    boolean isVcp = false;
                    boolean isSVIP = false;
                    if (subscriptions != null) {
                        // Example: entries [SVIP] give isVip true, isVcp false, isSVIP true.
                        // Entries [VCP, SVIP] set all three true. Any other names leave all three
                        // false.
                        for (Subscription subscription : subscriptions) {
                            if ("VCP".equals(subscription.getName()) || "SVIP".equals(subscription.getName())) {
                                if ("SVIP".equals(subscription.getName())) {
                                    isSVIP = true;
                                }
                                if ("VCP".equals(subscription.getName())) {
                                    isVcp = true;
                                    isVip = true;
                                } else {
                                    isVip = true;
                                }
                            }
                        }
                    }
                    if (isVip) {
                        // Acknowledges only when payIntent is present and not a subscription
                        // purchase. With a null payIntent, as makeupSubs passes when no record was
                        // saved, no acknowledge is sent here.
                        if (payIntent != null && !payIntent.isPurchaseSub()) {
                            acknowledgePurchase(purchase);
                        }
                        VCPHelper.getInstance().refresh(false);
                        // Copies into effectively-final locals so the anonymous callbacks below
                        // can read them.
                        boolean finalIsVcp = isVcp;
                        boolean finalIsSVIP = isSVIP;
                        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                            @Override
                            public void onFetched(final OldUser user) {
                                // Both flags are written, so a confirmation listing only SVIP also
                                // sets vcp to false on the cached user.
                                user.setVcp(finalIsVcp);
                                user.setIsSVip(finalIsSVIP);

                                CurrentUserHelper.getInstance().set(user, new BaseSetObjectCallback.SimpleCallback<OldUser>() {
                                    @Override
                                    public void onFinished(final OldUser user) {
                                        currentUser = user;

                                        callback.onLoaded(true);
                                        EventBus.getDefault().post(new SubscriptionChangedMessageEvent());
                                    }
                                });
                            }
                        });
                    } else {
                        // A successful response without VCP or SVIP is reported as
                        // onLoaded(false), not as an error, so callers can tell "not VIP" from
                        // "request failed".
                        callback.onLoaded(false);
                    }
                } else {
                    logger.error("confirmSubscription failed : {}", response);
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(@NonNull Call<HttpResponse<ActiveSubsResponse>> call, @NonNull Throwable t) {
                logger.error("confirmSubscription error", t);
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Returns without action before initBillingClient has built the client, or while a connect is
     * pending. Otherwise it marks connecting and runs connectClient on a ThreadExecutor thread.
     */
    final void startConnection() {
        if (null == billingClient || connecting) return;
        connecting = true;
        ThreadExecutor.execute(this::connectClient);
    }

    /**
     * Consumes through the billing client and hands the outcome to onConsumeResult. Passing a null
     * result makes onConsumeResult report an error to callback even when the consume itself
     * succeeds.
     */
    private void consumePurchase(Purchase purchase, PayIntent payIntent,
                                 BaseSetObjectCallback<PurchaseResult> callback,
                                 @Nullable PurchaseResult result,
                                 boolean isMakeUp) {
        if (null == billingClient) {
            callback.onError("null == mClient");
            return;
        }

        // The token passed is the value of purchase.e(), the same value acknowledgePurchase uses.
        ConsumeParams consumeParams = ConsumeParams.b()
                .setPurchaseToken(purchase.e())
                .a();

        billingClient.consumeAsync(consumeParams, (billingResult, purchaseToken) -> onConsumeResult(payIntent, result, callback, purchase, isMakeUp, billingResult, purchaseToken));
    }

    /**
     * Looks for a locally saved bill by the first entry of purchase.c() and, if one exists,
     * handles it with the caller's isMakeUp. Otherwise restoreBill creates a fresh server order,
     * and the rebuilt bill is handled with isMakeUp forced to true. Restore errors are only
     * logged.
     */
    private void restoreBillForPurchase(Purchase purchase, boolean isMakeUp) {
        TransactionBill transactionBill = billManager.getTransactionBill(purchase.c().get(0));

        if (null != transactionBill) {
            handleBill(purchase, transactionBill, isMakeUp);
            return;
        }

        restoreBill(purchase, new BaseGetObjectCallback<TransactionBill>() {
            @Override
            public void onFetched(final TransactionBill bill) {
                if (null != bill) {
                    handleBill(purchase, bill, true);
                }
            }

            @Override
            public void onError(String reason) {
                logger.debug("restoreBillForPurchase onError: reason = {},purchase={}", reason, purchase);
            }
        });
    }

    /**
     * Builds the same request as createOrder, sent to the subscription order endpoint. The
     * caller's callback gets onFetched(true) only on success. A pay-limit response shows the
     * pay-control dialog and reports "pay limit", and anything else reports an error.
     */
    private void createSubsOrder(Activity activity, boolean isMakeUp, PayIntent payIntent, BaseGetObjectCallback<Boolean> callback) {
        CreatePurchaseRequest request = new CreatePurchaseRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        String productId = payIntent.getProductId();
        if (!TextUtils.isEmpty(productId)) {
            request.setProductId(productId);
        }

        request.setMakeUp(isMakeUp);
        String enterSource = payIntent.getEnterSource();
        if (!TextUtils.isEmpty(enterSource)) {
            request.setStoreEnter(enterSource);
        }
        String storeType = payIntent.getStoreType();
        if (!TextUtils.isEmpty(storeType)) {
            request.setStoreType(storeType);
        }
        String dollarPrice = payIntent.getDollarPrice();
        // dollarPrice must parse as a float, since Float.parseFloat throws on text such as
        // "$4.99". "4.99" becomes 4.99f.
        if (!TextUtils.isEmpty(dollarPrice)) {
            float value = Float.parseFloat(dollarPrice);
            request.setValue(value);
        }

        Call<HttpResponse<CreatePurchaseResponse>> call = ApiEndpointClient.getInstance().createSubsPurchase(request);
        call.enqueue(new Callback<HttpResponse<CreatePurchaseResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<CreatePurchaseResponse>> call, Throwable t) {
                callback.onError("createSubscriptionOrder fail");
            }

            @Override
            public void onResponse(Call<HttpResponse<CreatePurchaseResponse>> call, Response<HttpResponse<CreatePurchaseResponse>> response) {
                if (HttpRequestUtil.isSuccessResponse(response)) {
                    callback.onFetched(true);
                } else if (HttpRequestUtil.isPayLimitResponse(response)) {
                    PayControlHelper.getInstance().showPayControlDialog();
                    callback.onError("pay limit");
                } else {
                    callback.onError("createOrder fail : response =" + response);
                }
            }
        });
    }

    /**
     * Store-side finish for a billing-library purchase: isGooglePlay is true, with purchase.b()
     * and purchase.f() passed as purchase data and signature.
     */
    private void finishPurchase(@NonNull Purchase purchase, String transactionToken, PayIntent payInfo, boolean isMakeUp, BaseSetObjectCallback.SimpleCallback<PurchaseResult> callback) {
        finishTransaction2(true, purchase.b(), purchase.f(), transactionToken, payInfo, isMakeUp, callback);
    }

    /**
     * Requires ready to be TRUE. One product entry is built per id, typed "subs" or "inapp" by
     * isSub. A null or empty id list is reported through onError without any query, and results
     * are handled in onProductDetailsResult.
     */
    private void fetchProductDetails(boolean isSub, List<String> goodsIds, ICallback<List<ProductDetailsWrapper>> callback) {
        if (isNotReady()) {
            logger.error("getDetails: helper must be ready");
            callback.onError(new IllegalStateException("getDetails: helper must be ready"));
            return;
        }

        logger.debug("getDetails : goodsIds={}", goodsIds);
        List<QueryProductDetailsParams.Product> list = new ArrayList<>();
        if (!ListUtil.isEmpty(goodsIds)) {
            for (String id : goodsIds) {
                QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(id)
                        .setProductType(isSub ? "subs" : "inapp")
                        .build();
                list.add(product);
            }
        }
        // Also covers a null goodsIds, which the loop above skips.
        if (ListUtil.isEmpty(list)) {
            callback.onError(new IllegalStateException("getDetails: product list is empty:" + goodsIds));
            return;
        }

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.a()
                .setProductList(list)
                .a();
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, productDetailsList) -> onProductDetailsResult(callback, goodsIds, billingResult, productDetailsList));
    }

    /**
     * The holder class is initialised on the first call, so the constructor and its connection
     * start run then, once.
     */
    public static IPurchaseHelper getInstance() {
        return LazyHolder.instance;
    }

    /**
     * Static so it can be scheduled as a method reference through ThreadExecutor.executeDelayed.
     */
    private static void refreshCurrentUser() {
        CurrentUserHelper.getInstance().refresh();
    }

    /**
     * Reports only through onFetched. When product info is found it gives a PayInfo tagged with
     * the MAKE_UP entry source. When the info is null or the lookup errors, it falls back to a
     * PayRecord built from the purchase, keyed by the first entry of purchase.c().
     */
    private void fetchPayIntent(@NonNull Purchase purchase, BaseGetObjectCallback<PayIntent> callback) {
        String productId = purchase.c().get(0);
        AllProductsHelper.getInstance().getProductInfo(productId, new BaseGetObjectCallback<ProductInfo>() {
            @Override
            public void onFetched(final ProductInfo productInfo) {
                if (null != productInfo) {
                    callback.onFetched(new PayInfo(productInfo, AppConstant.EnterSource.MAKE_UP.getTag()));
                } else {
                    callback.onFetched(new PayRecord(purchase));
                }
            }

            @Override
            public void onError(String msg) {
                callback.onFetched(new PayRecord(purchase));
            }
        });
    }

    /**
     * Settles a purchase against its bill. For a subscription pay record it confirms with the
     * backend, consumes, resolves pendingCallback and tracks success. For an in-app record it
     * finishes the transaction with the bill's token and then consumes with the returned result. A
     * PAYMENT_REPEAT_CODE error still consumes, with a null result.
     */
    private void handleBill(@NonNull Purchase purchase, @NonNull TransactionBill bill, boolean isMakeUp) {
        logger.debug("consumePurchase : purchase = {}", purchase);

        // Uses the caller's callback from launchPurchaseFlow while it is still reachable,
        // otherwise a no-op, so consumption continues after the caller is gone.
        final BaseSetObjectCallback<PurchaseResult> callback = callbackRef != null && callbackRef.get() != null ? callbackRef.get() : new BaseSetObjectCallback.SimpleCallback<>();
        final PayIntent payInfo = bill.getPayRecord();
        String transactionToken = bill.getTransactionToken();

        if (bill.getPayRecord().isPurchaseSub()) {
            // Defaults used when the bill carries no pay record. The same values are used by
            // makeupSubs.
            String enterSource = "makeup";
            String scene = "store";
            String storeType = "";
            if (payInfo != null) {
                enterSource = payInfo.getEnterSource();
                scene = payInfo.getScene();
                storeType = payInfo.getStoreType();
            }
            confirmSubscription(currentUser, purchase, enterSource, scene, payInfo, isMakeUp, storeType, new BaseDataSource.GetDataSourceCallback<Boolean>() {
                @Override
                public void onLoaded(@NonNull final Boolean isVip) {
                    // Consumption is attempted whether or not the confirmation reported VIP.
                    consumePurchase(purchase, payInfo, callback, null, isMakeUp);
                    if (isVip && null != payInfo) {
                        // The saved subscription record is kept unless the confirmation reported
                        // VIP, so a later makeupSubs can still route with it.
                        SharedPrefUtils.getInstance().remove("SAVED_SUBS_PAY_INFO");
                    }
                    if (pendingCallback != null) {
                        if (isVip) {
                            pendingCallback.onSuccess();
                        } else {
                            pendingCallback.onError("onDataGet: isVip false");
                        }
                        pendingCallback = null;
                    }

                    if (null != payInfo) {
                        trackPurchaseSuccess(payInfo, purchase.a(), isMakeUp);
                    }
                }

                @Override
                public void onDataNotAvailable() {
                    if (pendingCallback != null) {
                        pendingCallback.onError("onDataNotAvailable");
                        pendingCallback = null;
                    }
                }
            });
        } else {
            finishPurchase(purchase, transactionToken, payInfo, isMakeUp, new BaseSetObjectCallback.SimpleCallback<PurchaseResult>() {
                @Override
                public void onFinished(PurchaseResult result) {
                    consumePurchase(purchase, payInfo, callback, result, isMakeUp);
                    if (null != payInfo) {
                        trackPurchaseSuccess(payInfo, purchase.a(), isMakeUp);
                    }
                    // PAY_PURCHASE is tracked only when the result has a buy type and
                    // parseFloatOrZero of the price is above 0. For example "0" or "abc" gives no
                    // event, and "4.99" sends value "4.99".
                    if (!TextUtils.isEmpty(result.getBuyType()) && StringUtil.parseFloatOrZero(payInfo.getDollarPrice()) > 0) {
                        StatisticUtils.create("PAY_PURCHASE")
                                .addParam("currency", "USD")
                                .addParam("value", String.valueOf(payInfo.getDollarPrice()))
                                .track();
                    }
                }

                @Override
                public void onError(String error) {
                    // The backend reported this purchase as already finished, so it is consumed
                    // anyway. onConsumeResult then reports an error because the result is null.
                    if ("PAYMENT_REPEAT_CODE".equals(error)) {
                        consumePurchase(purchase, payInfo, callback, null, isMakeUp);
                    } else {
                        callback.onError(error);
                    }
                }
            });
        }
    }

    /**
     * Both null (setup not finished) and FALSE count as not ready.
     */
    private boolean isNotReady() {
        return !Boolean.TRUE.equals(ready);
    }

    /**
     * Runs on the executor thread. A setup result whose b() is 0 makes the helper ready and starts
     * a debounced makeup. Any other result is logged and leaves it not ready.
     */
    private void connectClient() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NotNull BillingResult billingResult) {
                connecting = false;
                boolean rdy = billingResult.b() == 0;
                setReady(rdy);

                if (rdy) {
                    makeup(true);
                } else {
                    logger.error("onBillingSetupFinished:" + BillUtils.formatResult(billingResult));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                logger.error("onBillingServiceDisconnected");
                // connecting is cleared before startConnection is scheduled, so the queued call is
                // not stopped by its own guard.
                connecting = false;
                // ready is read before setReady(false) below, so a reconnect is scheduled only
                // when the client had been ready. A disconnect during the first setup does not
                // retry.
                if (Boolean.TRUE.equals(ready)) {
                    ThreadExecutor.executeOnMainThread(() -> startConnection());
                }
                setReady(false);
            }
        });
    }

    /**
     * When b() on the result is 0, it marks the saved bill finished by payInfo's product id so
     * restoreBillForPurchase won't match it again, refreshes the user 200 ms later, and reports
     * result or an error. Any other value reports a consume failure. The PAY_SUCCEED_CONSUMED
     * event and markFirstPurchase run in both branches, and payInfo must not be null.
     */
    private void onConsumeResult(PayIntent payInfo, PurchaseResult result, BaseSetObjectCallback<PurchaseResult> callback, Purchase purchase, boolean isMakeUp, BillingResult billingResult, String purchaseToken) {
        if (billingResult.b() == 0) {
            billManager.finishTransactionBill(payInfo.getProductId());

            ThreadExecutor.executeDelayed(PurchaseHelper::refreshCurrentUser, 200);

            if (null != result) {
                // Paid-user properties are set only when there is a backend result, so a
                // repeat-payment consume does not set them.
                trackPaidSuccess(payInfo);
                callback.onFinished(result);
            } else {
                callback.onError("consumePlayPurchase error: null == result , may PAYMENT_REPEAT_CODE");
            }
            logger.debug("consumeInApp succeed : purchase = {}", purchase);
        } else {
            callback.onError("Consume goods fail： " + BillUtils.formatResult(billingResult));
            logger.error("consumeconsumeInApp error : {}", BillUtils.formatResult(billingResult));
        }

        StatisticUtils.create("PAY_SUCCEED_CONSUMED")
                .addParam("item", payInfo.getProductId())
                .addParam("store_enter", payInfo.getEnterSource())
                .addParam("source", payInfo.getEnterSource())
                .addParam("value", String.valueOf(payInfo.getDollarPrice()))
                .addParam("order_id", purchase.a())
                .addParam("make_up", String.valueOf(isMakeUp))
                .addParam("item_category", payInfo.getItemCategory())
                .addParam("store_type", payInfo.getStoreType())
                .addParam("error_code", String.valueOf(billingResult.b()))
                .addParam("pay_time", null == result ? "" : result.getBuyType())
                .addParam("sandbox", String.valueOf(BuildConfig.DEBUG))
                .track();

        markFirstPurchase();
    }

    /**
     * Caches each detail by details.b() and wraps it. A successful query that returns null or no
     * products still calls onResult with an empty list, which queryProductDetails turns into an
     * error.
     */
    private void onProductDetailsResult(ICallback<List<ProductDetailsWrapper>> callback, List<String> goodsIds, BillingResult billingResult, List<ProductDetails> list) {
        if (billingResult.b() == 0) {
            List<ProductDetailsWrapper> wDetailList = new ArrayList<>();
            if (!ListUtil.isEmpty(list)) {
                for (ProductDetails details : list) {
                    productDetailsCache.put(details.b(), details);
                    ProductDetailsWrapper wrapper = new ProductDetailsWrapper();
                    wrapper.setProductDetails(details);
                    wDetailList.add(wrapper);
                }
            }
            callback.onResult(wDetailList);
        } else {
            Exception e = new IllegalStateException("queryDetailsAsync fail: billingResult = " + BillUtils.formatResult(billingResult) + ",goodsIds = " + goodsIds);
            callback.onError(e);
            logger.error("queryDetailsAsync error", e);
        }
    }

    /**
     * Entry point for purchase results from the billing client. A successful update with purchases
     * starts an undebounced makeup that re-queries everything owned. A failed update sends the
     * formatted result to every waiting callback and tracks the failure.
     */
    private void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        logger.debug("onPurchasesUpdated: billingResult = {} , purchases = {}", billingResult.b(), list);
        if (billingResult.b() == 0) {
            if (null != list && !list.isEmpty()) {
                // makeup(false) skips the debounce and passes false as the makeup flag to the
                // backend calls. The purchases in list are not used directly, since the queries
                // re-read them.
                makeup(false);
            }
        } else {
            logger.error("onPurchasesUpdated not OK: " + BillUtils.formatResult(billingResult));
            if (callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().onError(BillUtils.formatResult(billingResult));
            }
            if (pendingCallback != null) {
                pendingCallback.onError(BillUtils.formatResult(billingResult));
            }
            if (dailyCoinsCallback != null) {
                dailyCoinsCallback.onError(BillUtils.formatResult(billingResult));
            }
            if (unlimitedCallback != null) {
                unlimitedCallback.onError(BillUtils.formatResult(billingResult));
            }
            trackPurchaseFailure(billingResult);
        }
    }

    /**
     * Runs later on the main thread. It rechecks that the listener is still registered and that
     * ready is known, because either may have changed since addStateListener posted it.
     */
    private void notifyListenerIfReady(StateListener listener) {
        if (null != listener && stateListeners.contains(listener) && null != ready) {
            notifyStateListener(listener, ready);
        }
    }

    /**
     * Launches a one-time purchase for details already attached to payInfo. The current uid goes
     * into the account-id field, and the server transaction token goes into the profile-id field.
     * A zero b() from the launch stores the callback and saves a TransactionBill pairing payInfo
     * with the token. A failed launch reports an error and tracks the failure.
     */
    private void launchPurchaseFlow(Activity activity, PayInfo payInfo, final String token, BaseSetObjectCallback<PurchaseResult> callback) {
        if (isNotReady() || null == activity) {
            callback.onError("launchPurchaseFlow :is not available");
            return;
        }

        ProductDetails details = payInfo.getProductDetails();
        if (null == details) {
            callback.onError("payInfo illegal : getDetails() = null");
            return;
        }

        // Set before launching so that trackPurchaseFailure, below or in onPurchasesUpdated, can
        // attach this purchase's source.
        payIntent = payInfo;

        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setObfuscatedAccountId(String.valueOf(CurrentUserHelper.getInstance().getCurrentUid()))
                .setObfuscatedProfileId(token)
                .setProductDetailsParamsList(ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.a()
                                .setProductDetails(details)
                                .a()
                ))
                .a();

        BillingResult result = billingClient.launchBillingFlow(activity, flowParams);
        if (result.b() == 0) {
            // The callback is stored only after a successful launch. It is reached later through
            // handleBill or the error paths, not from this method.
            callbackRef = new WeakReference<>(callback);

            // Saving the bill is what lets restoreBillForPurchase reuse this token instead of
            // creating a new order. buySubscription reaches here with an empty token.
            TransactionBill bill = new TransactionBill(payInfo, token);
            billManager.saveTransactionBill(bill);
        } else {
            callback.onError("Fail to purchase Details due to: " + BillUtils.formatResult(result) + "; Details: " + payInfo);
            trackPurchaseFailure(result);
        }
    }

    /**
     * Resolves subscription details from payInfo, then from the cache, then by one query. When the
     * query fills the cache it calls itself again, and the repeat call finds the cache entry
     * instead of querying again. On launch it saves a PayRecord for makeupSubs and parks callback
     * in the slot for its kind.
     */
    private void launchSubsPurchaseFlow(Activity activity, PayInfo payInfo, long ticketId, String scene, ResultCallback callback) {
        if (isNotReady() || null == activity || null == payInfo || TextUtils.isEmpty(payInfo.getProductId())) {
            callback.onError("launchPurchaseFlow :is not available");
            return;
        }

        // The scene is set on payInfo before the lookup, so the retried call and later
        // confirmations see it.
        payInfo.setScene(scene);

        ProductDetails details = payInfo.getProductDetails();
        if (null == details) {
            details = productDetailsCache.get(payInfo.getProductId());
        }
        if (null == details) {
            List<String> goodsIds = Collections.singletonList(payInfo.getProductId());
            fetchProductDetails(true, goodsIds, new ICallback<List<ProductDetailsWrapper>>() {
                @Override
                public void onResult(List<ProductDetailsWrapper> result) {
                    if (null != productDetailsCache.get(payInfo.getProductId())) {
                        launchSubsPurchaseFlow(activity, payInfo, ticketId, scene, callback);
                    } else {
                        callback.onError("payInfo illegal : SubsPayInfo = " + payInfo);
                        logger.error(String.format("subsProduct payInfo illegal : %s", payInfo), new IllegalArgumentException());
                    }
                }

                @Override
                public void onError(Throwable error) {
                    callback.onError("payInfo illegal : SubsPayInfo = " + payInfo + " error :" + error.getMessage());
                    logger.error(String.format("subsProduct payInfo illegal : %s", payInfo), new IllegalArgumentException());
                }
            });
            return;
        }

        // Stored before launching and read and reset by confirmSubscription, so a failed launch
        // leaves the id stored until the next confirmation.
        SharedPrefUtils.getInstance().putLong("LAST_PRIME_TRIAL_TICKET_ID", ticketId);

        logger.debug("subsProduct : {}", payInfo.getProductId());
        payIntent = payInfo;

        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder()
                .setObfuscatedAccountId(String.valueOf(CurrentUserHelper.getInstance().getCurrentUid()));

        BillingFlowParams.ProductDetailsParams.Builder productDetailsParams = BillingFlowParams.ProductDetailsParams.a()
                .setProductDetails(details);
        // When d() on the details gives a list whose first entry is non-null and has a non-empty
        // a(), that a() is set as the offer token. Otherwise the offer token stays unset.
        if (details.d() != null && details.d().get(0) != null && !TextUtils.isEmpty(details.d().get(0).a())) {
            productDetailsParams.setOfferToken(details.d().get(0).a());
        }

        BillingFlowParams flowParams = builder
                .setProductDetailsParamsList(
                        ImmutableList.of(productDetailsParams.a())
                )
                .a();

        BillingResult result = billingClient.launchBillingFlow(activity, flowParams);
        if (result != null && result.b() == 0) {
            // The JSON here is what loadSavedSubsRecord reads back, and its subscribe source
            // decides which confirm endpoint makeupSubs uses.
            SharedPrefUtils.getInstance().putString("SAVED_SUBS_PAY_INFO", GsonConverter.toJson(new PayRecord(payInfo)));
            // Each kind has its own slot, so a daily-coins purchase and a VIP purchase can wait at
            // the same time without replacing each other.
            if (payInfo.isDailyCoinsSub()) {
                dailyCoinsCallback = callback;
            } else if (payInfo.isUnlimitedCardSub()) {
                unlimitedCallback = callback;
            } else {
                pendingCallback = callback;
            }
        } else {
            callback.onError("Fail to subsProduct due to: billingResult = " + BillUtils.formatResult(result));
            trackPurchaseFailure(result);
        }
    }

    /**
     * Does nothing while a connect is pending or before any setup result. When billingClient.c()
     * is true it runs a debounced makeup, otherwise it reconnects, and the setup callback then
     * runs makeup.
     */
    private void tryMakeup() {
        if (connecting || null == ready) return;
        if (billingClient.c()) {
            makeup(true);
        } else {
            startConnection();
        }
    }

    /**
     * Does nothing until ready is TRUE and a user is known. With delay true, calls inside
     * DEBOUNCE_DELAY are dropped. Example: ready TRUE, user set, last run at 20000, a call at
     * 22000 returns and a call at 24000 runs both queries. delay is also passed on as the makeup
     * flag.
     */
    final void makeup(boolean delay) {
        if (isNotReady() || null == currentUser) return;
        if (delay) {
            if (SystemClock.uptimeMillis() - lastMakeupTime <= DEBOUNCE_DELAY) {
                return;
            }
            // Updated only when a delayed run passes, so makeup(false) does not push back the next
            // delayed run.
            lastMakeupTime = SystemClock.uptimeMillis();
            logger.debug("try makeup");
        }

        makeupInApp(delay);
        makeupSubs(delay);
    }

    /**
     * Re-reads owned one-time purchases and sends each one whose d() is 1 through
     * restoreBillForPurchase. If none qualified, including a failed query, a still-reachable
     * buyProduct callback gets "consuming is false".
     */
    private void makeupInApp(boolean isMakeup) {
        QueryPurchasesParams.Builder params = QueryPurchasesParams.a().setProductType("inapp");
        billingClient.queryPurchasesAsync(params.a(), new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                boolean consuming = false;
                final int resp = billingResult.b();

                if (resp == 0) {
                    logger.debug("makeupInApp ：purchases = {}", list);
                    if (!(null == list || list.isEmpty())) {
                        for (Purchase purchase : list) {
                            // purchase state 1: purchased
                            if (null != purchase && purchase.d() == 1) {
                                consuming = true;
                                restoreBillForPurchase(purchase, isMakeup);
                            }
                        }
                    }
                } else {
                    trackPurchaseFailure(billingResult);
                }

                if (!consuming && null != callbackRef && null != callbackRef.get()) {
                    callbackRef.get().onError("consuming is false");
                }
            }
        });
    }

    /**
     * Fetches the current user first and stores it in currentUser, then re-reads owned
     * subscriptions. Each purchase whose d() is 1 and whose g() is false is confirmed through the
     * endpoint chosen by the saved subscription record. A failed query fails and clears all three
     * callback slots.
     */
    private void makeupSubs(boolean isMakeUp) {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser oldUser) {
                currentUser = oldUser;
                QueryPurchasesParams.Builder params = QueryPurchasesParams.a().setProductType("subs");
                billingClient.queryPurchasesAsync(params.a(), new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                        if (billingResult.b() == 0) {
                            logger.debug("makeupSubs ：purchases = {}", list);
                            if (!(null == list || list.isEmpty())) {
                                // The record is loaded once per query, so every qualifying
                                // purchase in the same list uses the same saved record and route.
                                final PayIntent savedPayIntent = loadSavedSubsRecord();
                                for (Purchase purchase : list) {
                                    if (null != purchase && purchase.d() == 1 && !purchase.g()) {
                                        logger.debug("makeupSubs ：purchase = {}", purchase);
                                        String enterSource = "makeup";
                                        String scene = "store";
                                        String storeType = "";
                                        final PayIntent payInfo = savedPayIntent;
                                        if (payInfo != null) {
                                            enterSource = payInfo.getEnterSource();
                                            scene = payInfo.getScene();
                                            storeType = payInfo.getStoreType();
                                        }
                                        // subscribe source 1: daily coins, 2: unlimited match card
                                        if (savedPayIntent != null && savedPayIntent.getSubscribeSource() == 1) {
                                            // The Boolean passed to onLoaded here is always true,
                                            // so the daily-coins callback reports success whenever
                                            // the backend accepts.
                                            confirmDailyCoinsSubs(currentUser, purchase, enterSource, isMakeUp, storeType, savedPayIntent, new BaseDataSource.GetDataSourceCallback<Boolean>() {
                                                @Override
                                                public void onLoaded(@NonNull Boolean isVip) {
                                                    if (dailyCoinsCallback != null) {
                                                        dailyCoinsCallback.onSuccess();
                                                        dailyCoinsCallback = null;
                                                    }
                                                    SharedPrefUtils.getInstance().remove("SAVED_SUBS_PAY_INFO");
                                                    if (null != payInfo) {
                                                        trackPurchaseSuccess(payInfo, purchase.a(), isMakeUp);
                                                    }
                                                }

                                                @Override
                                                public void onDataNotAvailable() {
                                                    if (dailyCoinsCallback != null) {
                                                        dailyCoinsCallback.onError("onDataNotAvailable");
                                                        dailyCoinsCallback = null;
                                                    }
                                                }
                                            });
                                        } else if (savedPayIntent != null && savedPayIntent.getSubscribeSource() == 2) {
                                            confirmUnlimitedCardSubs(currentUser, purchase, enterSource, isMakeUp, storeType, savedPayIntent, new BaseDataSource.GetDataSourceCallback<Boolean>() {
                                                @Override
                                                public void onLoaded(@NonNull Boolean isVip) {
                                                    if (unlimitedCallback != null) {
                                                        unlimitedCallback.onSuccess();
                                                        unlimitedCallback = null;
                                                    }
                                                    SharedPrefUtils.getInstance().remove("SAVED_SUBS_PAY_INFO");
                                                    if (null != payInfo) {
                                                        trackPurchaseSuccess(payInfo, purchase.a(), isMakeUp);
                                                    }
                                                }

                                                @Override
                                                public void onDataNotAvailable() {
                                                    if (unlimitedCallback != null) {
                                                        unlimitedCallback.onError("onDataNotAvailable");
                                                        unlimitedCallback = null;
                                                    }
                                                }
                                            });
                                        } else {
                                            // Also the route when no record was saved: payInfo is
                                            // null, so the defaults above are sent and no success
                                            // tracking or record removal happens.
                                            confirmSubscription(currentUser, purchase, enterSource, scene, payInfo, isMakeUp, storeType, new BaseDataSource.GetDataSourceCallback<Boolean>() {
                                                @Override
                                                public void onLoaded(@NonNull final Boolean isVip) {
                                                    if (isVip && null != payInfo) {
                                                        // A price that StringUtil.isDouble accepts is
                                                        // parsed. For example "9.99" sends PAY_SUBSCRIBE
                                                        // with value "9.99", while a missing, non-numeric or
                                                        // zero price sends nothing.
                                                        double price = 0;
                                                        if (StringUtil.isDouble(payInfo.getDollarPrice())) {
                                                            price = Double.parseDouble(payInfo.getDollarPrice());
                                                        }
                                                        if (price > 0) {
                                                            StatisticUtils.create("PAY_SUBSCRIBE")
                                                                    .addParam("currency", "USD")
                                                                    .addParam("value", String.valueOf(price))
                                                                    .track();
                                                        }
                                                        SharedPrefUtils.getInstance().remove("SAVED_SUBS_PAY_INFO");
                                                    }
                                                    if (pendingCallback != null) {
                                                        if (isVip) {
                                                            pendingCallback.onSuccess();
                                                        } else {
                                                            pendingCallback.onError("onDataGet: isVip false");
                                                        }
                                                        pendingCallback = null;
                                                    }

                                                    if (null != payInfo) {
                                                        trackPurchaseSuccess(payInfo, purchase.a(), isMakeUp);
                                                    }
                                                }

                                                @Override
                                                public void onDataNotAvailable() {
                                                    if (pendingCallback != null) {
                                                        pendingCallback.onError("onDataNotAvailable");
                                                        pendingCallback = null;
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        } else {
                            logger.error("makeupSubs ：Fail to BillingResponseCode: " + BillUtils.formatResult(billingResult));
                            if (pendingCallback != null) {
                                pendingCallback.onError("Fail to BillingResponseCode");
                                pendingCallback = null;
                            }
                            if (dailyCoinsCallback != null) {
                                dailyCoinsCallback.onError("Fail to BillingResponseCode");
                                dailyCoinsCallback = null;
                            }
                            if (unlimitedCallback != null) {
                                unlimitedCallback.onError("Fail to BillingResponseCode");
                                unlimitedCallback = null;
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Listeners get true when the client is ready or ProductCombineHelper.isHmsAvailable() is
     * true, so true does not by itself mean this billing client is usable. rdy must not be null,
     * since it is unboxed, and both callers ensure that.
     */
    private void notifyStateListener(StateListener listener, Boolean rdy) {
        listener.onStateChanged(rdy || ProductCombineHelper.isHmsAvailable());
    }

    private void trackPaidSuccess(PayIntent payInfo) {
        logger.debug("onConsumeSuccess ：payInfo = {}", payInfo);
        // A price that parseFloatOrZero maps to 0 or less, such as "0" or "", sets no paid
        // properties.
        if (StringUtil.parseFloatOrZero(payInfo.getDollarPrice()) <= 0) return;
        AnalyticsUtil.getInstance().setUserProperty("HOLLA_pay", "paid");
        DwhAnalyticUtil.getInstance().setUserProperty("HOLLA_pay", "true");
        RangersAppLogUtil.getInstance().setHeader("HOLLA_pay", "paid");
        RangersAppLogUtil.getInstance().setHeader("1st_day_pay", "paid");
    }

    /**
     * Rebuilds a bill for a purchase that has no saved bill. It resolves a PayIntent, asks the
     * server for a new order with the makeup flag set, and hands the new bill with that token to
     * callback.
     */
    private void restoreBill(Purchase purchase, BaseGetObjectCallback<TransactionBill> callback) {
        logger.debug("restoreBillForPurchase: productId = {}", purchase.c());
        fetchPayIntent(purchase, new BaseGetObjectCallback<PayIntent>() {
            @Override
            public void onFetched(final PayIntent payIntent) {
                logger.debug("restoreBillForPurchase getPayIntent : payIntent = {}", payIntent);
                createOrder(true, payIntent, purchase, new BaseGetObjectCallback<String>() {
                    @Override
                    public void onFetched(String token) {
                        TransactionBill transactionBill = new TransactionBill(payIntent, token);
                        logger.debug("restoreBillForPurchase saveTransactionBill : bill = {}", transactionBill);
                        callback.onFetched(transactionBill);
                    }

                    @Override
                    public void onError(String reason) {
                        logger.error("restoreBillForPurchase createOrder error:" + reason);
                        callback.onError("restorePurchase createOrder error:" + reason);
                    }
                });
            }

            @Override
            public void onError(String reason) {
                logger.error("restorePurchase getPayIntent error:" + reason);
                callback.onError("restorePurchase getPayIntent error:" + reason);
            }
        });
    }

    /**
     * Returns null when the stored JSON fails to parse. The failure is recorded in Crashlytics and
     * logged, and the key is removed so the next call does not fail on the same value.
     */
    @Nullable
    private PayIntent loadSavedSubsRecord() {
        PayIntent payIntent = null;
        try {
            payIntent = GsonConverter.fromJson(SharedPrefUtils.getInstance().getString("SAVED_SUBS_PAY_INFO"), PayRecord.class);
        } catch (Exception exp) {
            String exMsg = "restore subs record fail : SAVED_SUBS_PAY_INFO = " + SharedPrefUtils.getInstance().getString("SAVED_SUBS_PAY_INFO");
            FirebaseCrashlytics.getInstance().recordException(new Throwable(exMsg, exp));
            logger.error(exMsg, exp);
            SharedPrefUtils.getInstance().remove("SAVED_SUBS_PAY_INFO");
        }
        return payIntent;
    }

    /**
     * The error code is the b() of the result, or null when there is no result. When a launched
     * purchase is known, its backend event properties and entry source are added. payIntent is
     * cleared afterwards, so a second failure for the same launch is tracked without them.
     */
    private void trackPurchaseFailure(@Nullable BillingResult billingResult) {
        StatisticUtils utils = StatisticUtils.create("PAY_FAILED_STORE")
                .addParam("error_code", billingResult != null ? String.valueOf(billingResult.b()) : null)
                .addParam("sandbox", String.valueOf(BuildConfig.DEBUG));
        if (payIntent != null) {
            if (payIntent.getEventProperties() != null && !payIntent.getEventProperties().isEmpty()) {
                utils.addParams(payIntent.getEventProperties());
            }
            String enterSource = null;
            if (payIntent != null) {
                enterSource = payIntent.getEnterSource();
            }
            utils.addParam("store_enter", enterSource);
            utils.addParam("source", enterSource);
        }
        utils.track();
        payIntent = null;
    }

    /**
     * The backend properties copied onto payInfo by the confirm or finish calls are added after
     * the fixed fields, so this event carries both.
     */
    private void trackPurchaseSuccess(PayIntent payInfo, String transactionId, boolean isMakeUp) {
        if (null == payInfo) {
            return;
        }
        StatisticUtils utils = StatisticUtils.create("PAY_SUCCEED_STORE")
                .addParam("item", payInfo.getProductId())
                .addParam("store_enter", payInfo.getEnterSource())
                .addParam("source", payInfo.getEnterSource())
                .addParam("value", payInfo.getDollarPrice())
                .addParam("order_id", transactionId)
                .addParam("make_up", String.valueOf(isMakeUp))
                .addParam("store_type", payInfo.getStoreType())
                .addParam("item_category", payInfo.getItemCategory())
                .addParam("sandbox", String.valueOf(BuildConfig.DEBUG));
        if (payInfo.getEventProperties() != null && !payInfo.getEventProperties().isEmpty()) {
            utils.addParams(payInfo.getEventProperties());
        }
        utils.track();
    }

    /**
     * Records the first purchase time once per user, and only for users whose getHasPaid() is
     * false. The flag defaults to true: the first call stores the time and sets it false, and
     * every later call leaves the stored time unchanged.
     */
    private void markFirstPurchase() {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser oldUser) {
                if (oldUser.getHasPaid()) return;
                if (SharedPrefUtils.getInstance().getBooleanForUserWithDefault("IS_FIRST_PURCHASE_SUCCESS", true)) {
                    SharedPrefUtils.getInstance().putLongForUser("FIRST_PURCHASE_SUCCESS_TIME", TimeUtil.getCurrentTime());
                    SharedPrefUtils.getInstance().putBooleanForUser("IS_FIRST_PURCHASE_SUCCESS", false);
                }
            }
        });
    }

    /**
     * Asks the backend for a transaction token for payInfo, with the same field rules as
     * createSubsOrder. On any response, the backend's PAY_REQUEST_ORDER properties are copied onto
     * payInfo, which must not be null. Success passes the token. A pay-limit response reports "pay
     * limit" and shows the dialog, and other responses or transport failures report an error.
     */
    public void createOrder(boolean isMakeUp, PayIntent payInfo, @Nullable Purchase purchase, BaseGetObjectCallback<String> callback) {
        CreatePurchaseRequest request = new CreatePurchaseRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        String productId = payInfo.getProductId();
        if (!TextUtils.isEmpty(productId)) {
            request.setProductId(productId);
        }
        request.setMakeUp(isMakeUp);
        String enterSource = payInfo.getEnterSource();
        if (!TextUtils.isEmpty(enterSource)) {
            request.setStoreEnter(enterSource);
        }
        String storeType = payInfo.getStoreType();
        if (!TextUtils.isEmpty(storeType)) {
            request.setStoreType(storeType);
        }
        String dollarPrice = payInfo.getDollarPrice();
        if (!TextUtils.isEmpty(dollarPrice)) {
            float value = Float.parseFloat(dollarPrice);
            request.setValue(value);
        }
        Call<HttpResponse<CreatePurchaseResponse>> call = ApiEndpointClient.getInstance().createPurchase(request);
        call.enqueue(new Callback<HttpResponse<CreatePurchaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<CreatePurchaseResponse>> call, Response<HttpResponse<CreatePurchaseResponse>> response) {
                StatisticUtils.cacheAnalyticsEvents(response);
                payInfo.setEventProperties(StatisticUtils.getCachedParams("PAY_REQUEST_ORDER"));
                StatisticUtils.sendCachedEvents();

                if (HttpRequestUtil.isSuccessResponse(response)) {
                    String token = response.body().getData().getTransactionToken();
                    callback.onFetched(token);
                } else if (HttpRequestUtil.isPayLimitResponse(response)) {
                    callback.onError("pay limit");
                    PayControlHelper.getInstance().showPayControlDialog();
                } else {
                    callback.onError("createOrder fail : response =" + response);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<CreatePurchaseResponse>> call, Throwable t) {
                callback.onError("createOrder fail : onFailure");
            }
        });
    }

    /**
     * Reports a finished transaction to the backend, using the finishTransaction endpoint when
     * isGooglePlay is true and finishHmsTransaction otherwise. Success converts the response with
     * the current user into a PurchaseResult. A payment-repeat response yields the exact string
     * "PAYMENT_REPEAT_CODE", which handleBill matches.
     */
    public void finishTransaction2(boolean isGooglePlay, String purchaseData, String dataSignature, String transactionToken, PayIntent payInfo, boolean isMakeUp, BaseSetObjectCallback<PurchaseResult> callback) {
        FinishPurchaseRequest request = new FinishPurchaseRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        request.setPurchaseData(purchaseData);
        request.setDataSignature(dataSignature);
        request.setTransactionToken(transactionToken);
        final String itemCategory = payInfo.getProductType();
        String enterSource = payInfo.getEnterSource();
        String storeType = payInfo.getStoreType();
        request.setStoreEnter(enterSource);
        request.setStoreType(storeType);

        if (!TextUtils.isEmpty(itemCategory)) {
            request.setProductType(itemCategory);
        }
        request.setMakeUp(isMakeUp);

        // One callback object serves both endpoints, so the two paths handle responses the same
        // way.
        Callback<HttpResponse<FinishPurchaseResponse>> call = new Callback<HttpResponse<FinishPurchaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<FinishPurchaseResponse>> call2, Response<HttpResponse<FinishPurchaseResponse>> response) {
                StatisticUtils.cacheAnalyticsEvents(response);
                if (payInfo != null) {
                    payInfo.setEventProperties(StatisticUtils.getCachedParams("PAY_SUCCEED_BACKEND"));
                }
                StatisticUtils.sendCachedEvents();

                if (HttpRequestUtil.isSuccessResponse(response)) {
                    CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                        @Override
                        public void onFetched(OldUser oldUser) {
                            PurchaseResult result = FinishPurchaseResponse.convert(oldUser, response.body().getData());
                            callback.onFinished(result);
                        }
                    });
                } else if (HttpRequestUtil.isPaymentRepeatResponse(response)) {
                    callback.onError("PAYMENT_REPEAT_CODE");
                } else {
                    callback.onError("fail:response = " + response);
                    logger.error("finishPurchaseTransaction fail : response = {}", response);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<FinishPurchaseResponse>> call, Throwable t) {
                callback.onError("fail:onFailure");
                logger.error("finishPurchaseTransaction fail : onFailure");
            }
        };

        if (isGooglePlay) {
            Call<HttpResponse<FinishPurchaseResponse>> call2 = ApiEndpointClient.getInstance().finishTransaction(request);
            call2.enqueue(call);
        } else {
            Call<HttpResponse<FinishPurchaseResponse>> hmsCall = ApiEndpointClient.getInstance().finishHmsTransaction(request);
            hmsCall.enqueue(call);
        }
    }

    /**
     * Checks readiness, the activity and the item's SKU before any network call. It then creates a
     * server order and launches the purchase with the returned token. Order errors, including "pay
     * limit", reach the caller unchanged.
     */
    @Override
    public void buyProduct(final Activity activity, final PayInfo payInfo, final BaseSetObjectCallback<PurchaseResult> callback) {
        if (isNotReady() || null == activity) {
            callback.onError("is not available");
            return;
        }

        if (null == payInfo.getItem() || !payInfo.getItem().isSkuValidate()) {
            callback.onError("payInfo illegal : payInfo");
            logger.error(String.format("buyProduct payInfo illegal : %s", payInfo), new IllegalArgumentException());
            return;
        }

        logger.debug("buyProduct : {}", payInfo.getProductId());
        createOrder(false, payInfo, null, new BaseGetObjectCallback<String>() {
            @Override
            public void onFetched(final String token) {
                launchPurchaseFlow(activity, payInfo, token, callback);
            }

            @Override
            public void onError(String reason) {
                callback.onError(reason);
            }
        });
    }

    @Override
    public void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    /**
     * Creates a subscription order, then goes through the one-time launch path with an empty
     * token. The saved bill therefore has an empty token, and the result arrives through
     * callbackRef.
     */
    @Override
    public void buySubscription(final Activity activity, final PayInfo payInfo, final BaseSetObjectCallback<PurchaseResult> callback) {
        createSubsOrder(activity, false, payInfo, new BaseGetObjectCallback<Boolean>() {
            @Override
            public void onFetched(Boolean data) {
                launchPurchaseFlow(activity, payInfo, "", callback);
            }

            @Override
            public void onError(String reason) {
                callback.onError(reason);
            }
        });
    }

    /**
     * Compares references, so only a different user object triggers a debounced makeup. A null
     * user clears currentUser, and makeup then returns early.
     */
    @Override
    public void updateUser(OldUser oldUser) {
        if (oldUser != currentUser) {
            currentUser = oldUser;
            makeup(true);
        }
    }

    /**
     * Copies the varargs into a list and reports a null or empty result as "query result empty",
     * so callers reach onFetched only with at least one product.
     */
    @Override
    public void queryProductDetails(boolean isSub, final BaseGetObjectCallback<List<ProductDetailsWrapper>> callback, String... goodsIds) {
        fetchProductDetails(isSub, new ArrayList<>(Arrays.asList(goodsIds)), new ICallback<List<ProductDetailsWrapper>>() {
            @Override
            public void onResult(List<ProductDetailsWrapper> result) {
                if (result == null || result.isEmpty()) {
                    callback.onError("query result empty");
                } else {
                    callback.onFetched(result);
                }
            }

            @Override
            public void onError(Throwable error) {
                callback.onError("can not query inventory " + error);
            }
        });
    }

    /**
     * When readiness is already known, the first notification is posted to the main thread rather
     * than given inline. A debounced makeup is also attempted on every registration.
     */
    @Override
    public void addStateListener(StateListener listener) {
        stateListeners.add(listener);
        if (null != ready) {
            ThreadExecutor.executeOnMainThread(() -> notifyListenerIfReady(listener));
        }
        tryMakeup();
    }

    /**
     * Like buySubscription, but launches through launchSubsPurchaseFlow, which stores the ticket
     * id and scene and uses the per-kind callback slots.
     */
    @Override
    public void buyWithExtras(final Activity activity, final PayInfo payInfo, long ticketId, String scene, final ResultCallback callback) {
        createSubsOrder(activity, false, payInfo, new BaseGetObjectCallback<Boolean>() {
            @Override
            public void onFetched(Boolean data) {
                launchSubsPurchaseFlow(activity, payInfo, ticketId, scene, callback);
            }

            @Override
            public void onError(String reason) {
                callback.onError(reason);
            }
        });
    }

    /**
     * Delivered on the main thread. Any network state other than -1 attempts a makeup, which the
     * debounce limits to one run per 3000 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNetworkChangeMessage(NetworkStateChangeMessageEvent event) {
        if (event.getNetworkState() != -1) {
            tryMakeup();
        }
    }

    private PurchaseHelper() {
        initBillingClient();
    }

    /**
     * billManager is set before the client is built, since the purchase and consume paths read it.
     * The listener forwards every update to onPurchasesUpdated. Connecting starts before EventBus
     * registration.
     */
    private void initBillingClient() {
        if (null != billingClient) return;
        billManager = TransactionBillManager.getInstance();

        PurchasesUpdatedListener listener = (billingResult, list) -> onPurchasesUpdated(billingResult, list);
        billingClient = BillingClient.newBuilder(CCApplication.getInstance())
                .b()
                .setListener(listener)
                .a();
        startConnection();
        EventBus.getDefault().register(this);
    }

    /**
     * Holds the single PurchaseHelper, created when getInstance first touches this class.
     */
    private static class LazyHolder {
        private static final PurchaseHelper instance = new PurchaseHelper();
    }
}
