/*
 * Coordinates one-time product and unlimited-match purchases. buyProduct picks one of three
 * routes: the festival web store, a backpack voucher swapped in for the product, or the plain
 * product. startPurchase then hands the order to ProductCombineHelper.pay. On success it syncs the
 * cached user's money to the purchase result, posts store purchase events on EventBus, consumes
 * the held voucher and notifies the caller. For the web route, the singleton keeps the voucher and
 * the caller's callback, and onFestivalResult must be given the web view's result to finish or
 * cancel that purchase. trackFirstPurchaseDay separately reports a first-day purchase once per
 * user.
 */
package com.quasaza.chacha.app.modules.billing;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.PurchaseResult;
import com.quasaza.chacha.app.data.UnlimitedMatchProduct;
import com.quasaza.chacha.app.data.UnlimitedMatchResp;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.data.product.VoucherProduct;
import com.quasaza.chacha.app.data.response.GetStoreListResponse;
import com.quasaza.chacha.app.event.BuyUnlimitedMatchProductSuccessEvent;
import com.quasaza.chacha.app.event.StorePurchaseSuccessMessageEvent;
import com.quasaza.chacha.app.event.StorePurchaseSuccessMessageStickyEvent;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.UnlimitedMatchHelper;
import com.quasaza.chacha.app.modules.backpack.BackpackDataHelper;
import com.quasaza.chacha.app.modules.backpack.data.PrductVoucherTicket;
import com.quasaza.chacha.app.modules.backpack.data.TicketType;
import com.quasaza.chacha.app.modules.billing.data.FestivalResultEvent;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.modules.billing.data.ProductInfo;
import com.quasaza.chacha.app.mvp.limittimestore.OneLifeLimitProductHelper;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.AppsFlyerUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A process-wide singleton. Because voucherTicket and callback are instance fields, only one
 * purchase flow's state is held at a time, and a new buyProduct call overwrites the previous
 * one's.
 */
public class BuyProductHelper {
    private static final Logger logger = LoggerFactory.getLogger("BuyProductHelper");

    /**
     * Holds the handler most recently passed to the payment layer; each purchase method reassigns
     * it.
     */
    private BaseSetObjectCallback<PurchaseResult> purchaseCallback;
    /**
     * Voucher matched to the product in the latest non-subscription buyProduct call, or null. It
     * is consumed by releaseVoucherTicket only after a purchase succeeds, so a failed purchase
     * leaves it unused.
     */
    private PrductVoucherTicket voucherTicket;
    /**
     * Caller's callback parked while the festival web store is open. onFestivalResult invokes it
     * once and then clears it.
     */
    private Callback callback;

    public interface Callback {
        void onSuccess(PurchaseResult purchaseResult);
        void onFailed(String errMsg);
    }

    /**
     * Marks the held voucher as used through the backpack view model and drops the reference, so a
     * second call does nothing. Every call site here sits on a success path.
     */
    final void releaseVoucherTicket() {
        if (voucherTicket != null) {
            BackpackDataHelper.instance.getViewModel().useProductVoucher(voucherTicket);
            voucherTicket = null;
        }
    }

    public static BuyProductHelper getInstance() {
        return BuyProductHelperLazyHolder.INSTANCE;
    }

    /**
     * The holder class loads on the first getInstance call, so the JVM's class initialization
     * creates the instance lazily and exactly once.
     */
    private static class BuyProductHelperLazyHolder {
        private static final BuyProductHelper INSTANCE = new BuyProductHelper();
    }

    private BuyProductHelper() {

    }

    /**
     * Substitutes a no-op callback for null so the result handlers can call it unconditionally. On
     * payment success, a StoreGemProduct's one-life value is reported first, then the current user
     * is fetched and compared with the money balance in the result.
     */
    private void startPurchase(Activity context,
                               final PayInfo info,
                               String combineExtra,
                               @Nullable final Callback callbackWithSafe) {
        final Callback callback = callbackWithSafe == null ? new Callback() {
            @Override
            public void onSuccess(PurchaseResult purchaseResult) {
            }

            @Override
            public void onFailed(String errMsg) {
            }
        } : callbackWithSafe;

        ProductCombineHelper.pay(context, info, combineExtra, purchaseCallback = new BaseSetObjectCallback<PurchaseResult>() {
            @Override
            public void onFinished(PurchaseResult result) {
                ProductInfo productInfo = info.getItem();

                if (productInfo instanceof StoreGemProduct) {
                    StoreGemProduct storeGemProduct = (StoreGemProduct) productInfo;
                    OneLifeLimitProductHelper.getInstance().onProductPurchased(storeGemProduct.getOneLife());
                }

                CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                    @Override
                    public void onFetched(OldUser user) {
                        // When the balances differ, the local user is updated and saved before
                        // success is reported. For example, a user holding 100 with a result of
                        // 160 gives moneyChange 60, so the event carries 160 and 60. A save error
                        // reports failure even though payment went through, and the voucher is not
                        // released.
                        if (user.getMoney() != result.getMoney()) {
                            final int moneyChange = result.getMoney() - user.getMoney();
                            user.setMoney(result.getMoney());
                            CurrentUserHelper.getInstance().set(user, new BaseSetObjectCallback<OldUser>() {
                                @Override
                                public void onFinished(OldUser user) {
                                    EventBus.getDefault().post(new StorePurchaseSuccessMessageEvent(user.getMoney(), moneyChange));
                                    EventBus.getDefault().postSticky(new StorePurchaseSuccessMessageStickyEvent());
                                    releaseVoucherTicket();
                                    callback.onSuccess(result);
                                }

                                @Override
                                public void onError(String s) {
                                    callback.onFailed("set user error:" + s);
                                }
                            });
                        } else {
                            // The balance is unchanged, so the event carries a change of 0 and no
                            // save is needed. This path posts no sticky event.
                            EventBus.getDefault().post(new StorePurchaseSuccessMessageEvent(user.getMoney(), 0));
                            releaseVoucherTicket();
                            callback.onSuccess(result);
                        }
                    }
                });
            }

            @Override
            public void onError(String errMsg) {
                // Payment errors are passed on with a "buyProduct error:" prefix; the voucher is
                // kept.
                callback.onFailed("buyProduct error:" + errMsg);
            }
        });
    }

    /**
     * Subscriptions go straight to payment, with no voucher or festival web lookup. For other
     * products, the voucher keyed by product id is read from the backpack's current map, which may
     * still be null if it has not loaded.
     */
    public void buyProduct(Activity context,
                           boolean tryFestivalWeb,
                           PayInfo info,
                           String combineExtra,
                           @NonNull Callback callback) {
        if (info.isPurchaseSub()) {
            startPurchase(context, info, combineExtra, callback);
        } else {
            Map<String, PrductVoucherTicket> vouchers = BackpackDataHelper.instance.getViewModel().getProductVoucherMap().getValue();
            // Assigned even when no voucher matches, which clears a voucher left over from an
            // earlier call.
            voucherTicket = vouchers == null ? null : vouchers.get(info.getProductId());

            // If the festival web store opens, payment continues in the web view and only the
            // callback is stored; the result arrives later through onFestivalResult. Otherwise a
            // matching voucher replaces the product with a VoucherProduct that keeps the original
            // enter source.
            if (tryFestivalWeb && FestivalConfigHelper.getInstance().tryOpenFestivalWeb(context, info, voucherTicket)) {
                this.callback = callback;
            } else if (voucherTicket != null) {
                PayInfo payInfo = new PayInfo(new VoucherProduct(voucherTicket), info.getEnterSource());
                startPurchase(context, payInfo, combineExtra, callback);
            } else {
                startPurchase(context, info, combineExtra, callback);
            }
        }
    }

    /**
     * Routes subscription purchases to PurchaseHelper instead of ProductCombineHelper, keeping the
     * handler in purchaseCallback.
     */
    public void buySubscription(Activity context,
                                final PayInfo info,
                                @Nullable final Callback callback) {
        purchaseCallback = new BaseSetObjectCallback<PurchaseResult>() {
            @Override
            public void onFinished(PurchaseResult result) {
            }

            @Override
            public void onError(String errMsg) {
            }
        };

        PurchaseHelper.getInstance().buySubscription(context, info, purchaseCallback);
    }

    /**
     * Pays with the fixed combine extra "COMBINE_EXTRA". On success it refreshes the backpack's
     * unlimited-match tickets and starts a match-info fetch, but reports success at once without
     * waiting for that fetch.
     */
    public void buyUnlimitedMatchProduct(Activity context,
                                         final PayInfo info,
                                         @Nullable final Callback callbackWithSafe) {
        final Callback callback = callbackWithSafe == null ? new Callback() {
            @Override
            public void onSuccess(PurchaseResult purchaseResult) {

            }

            @Override
            public void onFailed(String errMsg) {

            }
        } : callbackWithSafe;

        ProductCombineHelper.pay(context, info, "COMBINE_EXTRA", purchaseCallback = new BaseSetObjectCallback<PurchaseResult>() {
            @Override
            public void onFinished(PurchaseResult result) {
                // 刷新背包数据
                BackpackDataHelper.instance.refresh(TicketType.UnlimitedMatch);
                // 刷新无限匹配信息
                UnlimitedMatchHelper.getInstance().fetchMatchInfo(new BaseGetObjectCallback<UnlimitedMatchResp>() {
                    @Override
                    public void onFetched(UnlimitedMatchResp matchResp) {
                        //判断是否失效
                        if (!UnlimitedMatchHelper.getInstance().isActive() || matchResp == null) return;
                        // 标记显示无限匹配结束弹窗
                        SharedPrefUtils.getInstance().putBoolean("NEED_SHOW_UNLIMITED_MATCH_END_DIALOG", true);

                        // The success event carries the product's formatted expiry time and is
                        // posted only when the item is an UnlimitedMatchProduct.
                        ProductInfo productInfo = info.getItem();
                        if (productInfo != null && productInfo instanceof UnlimitedMatchProduct) {
                            EventBus.getDefault().post(new BuyUnlimitedMatchProductSuccessEvent(((UnlimitedMatchProduct) productInfo).getExpireTimeFormat()));
                        }
                    }

                    @Override
                    public void onError(String s) {
                    }
                });

                callback.onSuccess(result);
            }

            @Override
            public void onError(String errMsg) {
                // No refresh runs on failure; the error gets the same prefix as in startPurchase.
                callback.onFailed("buyProduct error:" + errMsg);
            }
        });
    }

    /**
     * Handles the result of the web view that tryOpenFestivalWeb starts with request code 124;
     * other request codes are ignored. A result other than RESULT_OK, or missing data, counts as a
     * cancellation and fails the parked callback with "cancel".
     */
    public void onFestivalResult(FestivalResultEvent resultEvent) {
        logger.debug("onActivityResult : resultEvent = {}", resultEvent);

        int requestCode = resultEvent.getRequestCode();
        int resultCode = resultEvent.getResultCode();
        Intent data = resultEvent.getData();

        if (requestCode == 124) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                int configState = data.getIntExtra("CONFIG_STATE", 0);
                // State 10001 is treated as a completed purchase. CONFIG_DATA fills the
                // money-change slot of the event, the same slot where startPurchase puts
                // moneyChange.
                if (configState == 10001) {
                    String configData = data.getStringExtra("CONFIG_DATA");
                    // A refresh is requested first; the user is then read to rebuild the product
                    // cache and report success.
                    CurrentUserHelper.getInstance().refresh();

                    CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                        @Override
                        public void onFetched(OldUser user) {
                            // The products cache is cleared and invalidated for this user, then
                            // the store list is reloaded to see which one-life products are still
                            // offered.
                            AllProductsHelper.getInstance().clearCache();
                            AllProductsHelper.getInstance()
                                    .withUser(user)
                                    .invalidate();

                            //这里重新获取一遍商品列表，设置单次限定商品已完成
                            AllProductsHelper.getInstance().getStoreList2(new BaseGetObjectCallback<GetStoreListResponse>() {
                                @Override
                                public void onFetched(GetStoreListResponse getStoreListResponse) {
                                    if (getStoreListResponse == null) return;

                                    List<StoreGemProduct> productList = getStoreListResponse.getStoreList();
                                    StoreGemProduct constantOneLifeProduct = null;
                                    StoreGemProduct limitOneLifeProduct = null;

                                    if (productList != null) {
                                        for (StoreGemProduct product : productList) {
                                            if (product.isConstantOneLife()) {
                                                constantOneLifeProduct = product;
                                            } else if (product.isLimitOneLife()) {
                                                limitOneLifeProduct = product;
                                            }
                                        }
                                    }

                                    // With no constant one-life product in the list, 2 is
                                    // reported; otherwise, with no limited one-life product, 1 is
                                    // reported. If both are present nothing is reported, and a
                                    // null list reports 2.
                                    if (constantOneLifeProduct == null) {
                                        OneLifeLimitProductHelper.getInstance().onProductPurchased(2);
                                    } else if (limitOneLifeProduct == null) {
                                        OneLifeLimitProductHelper.getInstance().onProductPurchased(1);
                                    }
                                }

                                @Override
                                public void onError(String s) {
                                }
                            });

                            // A CONFIG_DATA that is not an integer leaves the change at 0; for
                            // example, "50" yields 50.
                            int money = 0;
                            if (StringUtil.isInt(configData)) {
                                money = Integer.parseInt(configData);
                            }

                            EventBus.getDefault().post(new StorePurchaseSuccessMessageEvent(user.getMoney(), money));
                            releaseVoucherTicket();

                            // The web flow returns no PurchaseResult, so one is built that carries
                            // only the user's current balance.
                            PurchaseResult result = new PurchaseResult();
                            result.setMoney(user.getMoney());

                            // Cleared after use so that a later result cannot notify the same
                            // caller again.
                            if (callback != null) {
                                callback.onSuccess(result);
                                callback = null;
                            }
                        }
                    });
                } else if (configState == 10000) {
                    // For state 10000, the pending PayInfo is retried through buyProduct with
                    // tryFestivalWeb false so the web store is not reopened. The retry uses the
                    // web-store enter source, the current activity and the parked callback.
                    PayInfo payInfo = FestivalConfigHelper.getInstance().getPendingPayInfo();

                    if (payInfo != null) {
                        payInfo.setEnterSource(AppConstant.EnterSource.web_store_enter.getTag());
                        String combineExtra = data.getStringExtra("COMBINE_EXTRA");
                        Activity activity = CCApplication.getInstance().getCurrentActivity();
                        buyProduct(activity, false, payInfo, combineExtra, callback);
                    } else {
                        // With no pending PayInfo there is nothing to retry, so the condition is
                        // recorded to Crashlytics and the parked callback is left untouched.
                        FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("PaymentConfigHelper.getInstance().getPayInfo() = null"));
                    }
                }
            } else {
                if (callback != null) {
                    callback.onFailed("cancel");
                    callback = null;
                }
            }
        }
    }

    /**
     * Sends the day-one purchase events to AppsFlyer and analytics when a first-purchase time is
     * stored and falls on today, then clears the per-user flag so they fire at most once per user.
     * The flag defaults to true, and a stored time of 0 or less sends nothing.
     */
    public void trackFirstPurchaseDay() {
        boolean isTrackFirstPurchaseDay = SharedPrefUtils.getInstance().getBooleanForUserWithDefault("IS_TRACK_FIRST_PURCHASE_DAY", true);

        long firstPurchaseDay = SharedPrefUtils.getInstance().getLongForUser("FIRST_PURCHASE_SUCCESS_TIME");

        if (isTrackFirstPurchaseDay && firstPurchaseDay > 0 && TimeUtil.isToday(firstPurchaseDay)) {
            AppsFlyerUtil.getInstance().trackEvent("af_day1purchase");
            AnalyticsUtil.getInstance().trackEvent("day1purchase");
            SharedPrefUtils.getInstance().putBooleanForUser("IS_TRACK_FIRST_PURCHASE_DAY", false);
        }
    }

}
