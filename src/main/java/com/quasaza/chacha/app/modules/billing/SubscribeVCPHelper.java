/*
 * Routes a VCP purchase to one of three flows and adapts each flow's callback to a single
 * VcpCallback. With autoSubWeb set, it first tries to open a subscription web page through
 * FestivalConfigHelper. Otherwise a PayInfo with isPurchaseSub true goes to
 * BuyProductHelper.buySubscription, and any other PayInfo goes to PurchaseHelper.buyWithExtras.
 * When the web page opens, the caller's callback is parked in the singleton's pendingCallback
 * field. It is resolved later, when the host passes the activity result to handleActivityResult,
 * so purchaseVcp must run before that result arrives.
 */
package com.quasaza.chacha.app.modules.billing;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.callback.ResultCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.PurchaseResult;
import com.quasaza.chacha.app.data.request.CancelVcpSubRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.event.SubscriptionChangedMessageEvent;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.modules.billing.data.FestivalResultEvent;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.mvp.vcpstore.VCPHelper;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscribeVCPHelper {
    private static final Logger logger = LoggerFactory.getLogger("SubscribeVCPHelper");

    /**
     * Holds one callback only, so a second purchaseVcp that opens the web page before the first
     * result arrives replaces the first. The 10001 branch and the cancel branch of
     * handleActivityResult set it back to null after calling it.
     */
    private VcpCallback pendingCallback;

    /**
     * Receives the outcome of purchaseVcp; onFailed gets the reason string from the underlying
     * purchase helper, or "cancel" when the web page returns without RESULT_OK or without data.
     */
    public interface VcpCallback {
        void onSuccess();

        void onFailed(String errorMsg);
    }

    /**
     * Buys a non-subscription product through PurchaseHelper with extra value 0L and the store pay
     * scene. A null callback is swapped for a no-op, so the result handlers can call it without
     * checks; this matters because handleActivityResult may pass a null pendingCallback.
     */
    private void startStorePurchase(Activity activity, PayInfo paInfo,
                                    @NonNull VcpCallback callback) {
        if (callback == null) {
            callback = new VcpCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailed(String reason) {

                }
            };
        }
        // toString is called on paInfo before anything is bought, so a null paInfo throws here.
        logger.debug("paInfo:{}", paInfo.toString());
        // A copy is needed because callback may be reassigned above, and the anonymous class can
        // capture only effectively final locals.
        VcpCallback finalCallback = callback;
        PurchaseHelper.getInstance().buyWithExtras(activity, paInfo, 0L, AppConstant.PayScene.store.name(), new ResultCallback() {
            @Override
            public void onError(String reason) {
                finalCallback.onFailed(reason);
                logger.debug("buyVCP onError : reason = {}", reason);
            }

            @Override
            public void onSuccess() {
                finalCallback.onSuccess();
                logger.debug("onSuccess");
            }
        });
    }

    /**
     * The holder class is loaded only on the first getInstance call, and the JVM's class
     * initialisation creates INSTANCE exactly once across threads.
     */
    private static class BuyProductHelperLazyHolder {
        private static final SubscribeVCPHelper INSTANCE = new SubscribeVCPHelper();
    }

    public static SubscribeVCPHelper getInstance() {
        return SubscribeVCPHelper.BuyProductHelperLazyHolder.INSTANCE;
    }

    /**
     * Same adaptation for subscriptions through BuyProductHelper: null becomes a no-op, and the
     * PurchaseResult is dropped, so callers learn only success or the error message.
     */
    private void startSubscriptionPurchase(Activity activity, PayInfo paInfo,
                                           VcpCallback callback) {
        VcpCallback finalCallback = callback == null ? new VcpCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(String errorMsg) {

            }
        } : callback;
        BuyProductHelper.getInstance().buySubscription(activity, paInfo, new BuyProductHelper.Callback() {
            @Override
            public void onSuccess(PurchaseResult result) {
                finalCallback.onSuccess();
            }

            @Override
            public void onFailed(String errorMsg) {
                finalCallback.onFailed(errorMsg);
            }
        });
    }

    /**
     * Example: with autoSubWeb true and tryOpenSubWeb returning true, nothing is bought now and
     * the callback waits for handleActivityResult. With autoSubWeb false and subscribeSource 5
     * (PURCHASE_SUB), the subscription flow runs directly.
     */
    public void purchaseVcp(Activity activity, PayInfo paInfo, boolean autoSubWeb,
                            @NonNull VcpCallback callback) {
        // Because of &&, tryOpenSubWeb is called only when autoSubWeb is true.
        if (autoSubWeb && FestivalConfigHelper.getInstance().tryOpenSubWeb(activity, paInfo)) {
            pendingCallback = callback;
            return;
        }

        if (paInfo.isPurchaseSub()) {
            startSubscriptionPurchase(activity, paInfo, callback);
        } else {
            startStorePurchase(activity, paInfo, callback);
        }
    }

    private SubscribeVCPHelper() {
    }

    /**
     * Sends the current user's token and the cancel type in one asynchronous Retrofit call. The
     * callback gets onFetched(true) only when HttpRequestUtil judges the response successful; a
     * network failure and an unsuccessful response both give onError("fail"), so callers cannot
     * tell them apart.
     */
    public void cancelThirdVcpSubscription(final BaseGetObjectCallback<Boolean> callback, int cacelType) {
        CancelVcpSubRequest request = new CancelVcpSubRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        request.setType(cacelType);
        ApiEndpointClient.getApiService().cancelThirdVCPSubscription(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable e) {
                callback.onError("fail");
            }

            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (HttpRequestUtil.isResponseSuccess(response)) {
                    callback.onFetched(true);
                } else {
                    callback.onError("fail");
                }
            }
        });
    }

    /**
     * Reacts only to request code 126; events with any other code are ignored and leave
     * pendingCallback as it was.
     */
    public void handleActivityResult(FestivalResultEvent resultEvent) {
        logger.debug("onActivityResult : resultEvent = {}", resultEvent);
        int requestCode = resultEvent.getRequestCode();
        int resultCode = resultEvent.getResultCode();
        Intent data = resultEvent.getData();
        if (requestCode == 126) {
            // A result other than RESULT_OK, or a missing Intent, counts as a cancel.
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A missing extra reads as 0, which matches neither branch below, so nothing
                // happens and pendingCallback stays set.
                final int state = data.getIntExtra("CONFIG_STATE", 0);
                // State 10000 re-enters purchaseVcp with autoSubWeb false, so the web page is not
                // reopened. pendingCallback goes along as the callback and is not cleared here.
                if (state == 10000) {
                    PayInfo festivalPayInfo = FestivalConfigHelper.getInstance().getPendingSubPayInfo();
                    if (festivalPayInfo != null) {
                        logger.debug("festivalPayInfo:{}", festivalPayInfo.toString());
                        festivalPayInfo.setEnterSource(AppConstant.EnterSource.web_store_enter.getTag());
                        purchaseVcp(CCApplication.getInstance().getCurrentActivity(), festivalPayInfo, false, pendingCallback);
                    } else {
                        // With no pending PayInfo, the condition is only reported to Crashlytics
                        // and pendingCallback is left untouched.
                        FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("PaymentConfigHelper.getInstance().getPayInfo() = null"));
                    }
                } else if (state == 10001) {
                    // State 10001 refreshes the VCP state, marks the cached user as VCP and posts
                    // SubscriptionChangedMessageEvent once the user is stored.
                    VCPHelper.getInstance().refresh(false);
                    CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                        @Override
                        public void onFetched(OldUser user) {
                            user.setVcp(true);
                            CurrentUserHelper.getInstance().set(user, new BaseSetObjectCallback.SimpleCallback<OldUser>() {
                                @Override
                                public void onFinished(OldUser currentUser) {
                                    EventBus.getDefault().post(new SubscriptionChangedMessageEvent());
                                }
                            });
                        }
                    });
                    // The callback fires at once, without waiting for the asynchronous user update
                    // above. Clearing it afterwards stops a later result from firing it a second
                    // time.
                    if (pendingCallback != null) {
                        pendingCallback.onSuccess();
                        pendingCallback = null;
                    }
                }
            } else {
                if (pendingCallback != null) {
                    pendingCallback.onFailed("cancel");
                    pendingCallback = null;
                }
            }
        }
    }
}
