/*
 * Loads and shows the store screen's gem and daily coins products, the user's coin balance, and
 * carries out gem, daily-coins and unlimited-match purchases. onStart registers on the EventBus
 * and calls refresh, which loads the current user and the store list; the list goes through
 * filterAndShowGems, which drops some one-time products, and then showStoreData, which adds the
 * daily coins list. The cached user, daily coins list and recommendSwitch are shared by the async
 * callbacks and feed buyGemProduct's guide decision and claimDailyCoins' amount. After onDestroy
 * the view is null, so isUnavailable makes every guarded callback a no-op.
 */
package com.quasaza.chacha.app.mvp.store;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.callback.ResultCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.DailyCoinsInfo;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.PurchaseResult;
import com.quasaza.chacha.app.data.product.DailyCoinsProduct;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.data.response.GetStoreListResponse;
import com.quasaza.chacha.app.event.BuyUnlimitedMatchProductSuccessEvent;
import com.quasaza.chacha.app.event.DailyCoinsStatusChangedEvent;
import com.quasaza.chacha.app.event.StorePurchaseSuccessMessageEvent;
import com.quasaza.chacha.app.event.SubscriptionChangedMessageEvent;
import com.quasaza.chacha.app.event.UserInfoChangedMessageEvent;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.modules.billing.AllProductsHelper;
import com.quasaza.chacha.app.modules.billing.BuyProductHelper;
import com.quasaza.chacha.app.modules.billing.FestivalConfigHelper;
import com.quasaza.chacha.app.modules.billing.PurchaseHelper;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.mvp.common.BasePaymentActivity;
import com.quasaza.chacha.app.mvp.dailycoins.DailyCoinsHelper;
import com.quasaza.chacha.app.mvp.limittimestore.OneLifeLimitProductHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StorePresenter implements StoreContract.Presenter {

    private static final Logger logger = LoggerFactory.getLogger(StorePresenter.class);

    private StoreContract.View view;

    /**
     * Mutated in place and handed to the view each time, so the view sees the same list object
     * across refreshes.
     */
    private List<DailyCoinsProduct> dailyCoinsProducts;
    private OldUser currentUser;

    private BasePaymentActivity paymentActivity;
    private AppConfigInformation appConfigInformation;
    /**
     * Set only when daily coins info arrives with products on a device where Google Play is
     * available; buyGemProduct needs it true to show any guide.
     */
    private boolean recommendSwitch;

    public StorePresenter(BasePaymentActivity paymentActivity, StoreContract.View view) {
        this.dailyCoinsProducts = new ArrayList<>();
        this.paymentActivity = paymentActivity;
        this.view = view;
    }

    private boolean isUnavailable() {
        // True once onDestroy has nulled the view, or while the activity is reported unavailable;
        // callbacks check it before touching the view.
        return ActivityUtil.isActivityUnavailable(paymentActivity) || view == null;
    }

    /**
     * Removes entries from the given list in place, so the caller must pass a list it owns;
     * loadStoreList passes either the response's list or a new empty one.
     */
    private void filterAndShowGems(List<StoreGemProduct> storeGemProducts) {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {

            @Override
            public void onFetched(OldUser user) {
                if (isUnavailable()) {
                    return;
                }
                // Without a user the flag is read under uid 0, so an anonymous session has its own
                // key; uid 42 reads "HAS_ENTER_STORE42".
                long uid = user != null ? user.getUid() : 0L;
                final boolean hasEnterStore = SharedPrefUtils.getInstance().getBoolean("HAS_ENTER_STORE" + uid);
                if (storeGemProducts != null && !storeGemProducts.isEmpty()) {
                    Iterator<StoreGemProduct> productIterator = storeGemProducts.iterator();
                    while (productIterator.hasNext()) {
                        StoreGemProduct product = productIterator.next();
                        // A one-time product survives only when the helper says to show it, its
                        // count is not used up, and this user has entered the store before;
                        // failing any one removes it.
                        if (product.isLimitOneLife() && (!OneLifeLimitProductHelper.getInstance().isShowLimitOneLife() ||
                                OneLifeLimitProductHelper.getInstance().isLimitCountOver() || !hasEnterStore)) {
                            productIterator.remove();
                        }
                    }
                }
                // Runs even when the list is empty, so the daily coins section still refreshes.
                showStoreData(storeGemProducts);
            }
        });
    }

    /**
     * The two loads run independently, so the balance and the product lists can reach the view in
     * either order.
     */
    private void refresh() {
        if (isUnavailable()) {
            return;
        }
        loadCurrentUser();
        loadStoreList();
    }

    private void showStoreData(final List<StoreGemProduct> gemProducts) {
        DailyCoinsHelper.getInstance().getDailyCoinsInfo(new BaseGetObjectCallback<DailyCoinsInfo>() {
            @Override
            public void onFetched(DailyCoinsInfo dailyCoinsInfo) {
                if (isUnavailable()) {
                    return;
                }
                // Null or empty info keeps the products and recommendSwitch from the last load.
                // Otherwise the list is cleared and refilled only when DeviceUtil.isGooglePlayAvailable() is true, so
                // it can end up empty.
                if (dailyCoinsInfo != null && !dailyCoinsInfo.isEmptyProducts()) {
                    dailyCoinsProducts.clear();
                    if (DeviceUtil.isGooglePlayAvailable()) {
                        dailyCoinsProducts.addAll(dailyCoinsInfo.getProductList());
                        recommendSwitch = dailyCoinsInfo.isRecommendSwitch();
                    }
                }
                // Gem products are shown only after the daily coins lookup answers, so both lists
                // update together.
                view.showGemProducts(gemProducts);
                view.showDailyCoinsProducts(dailyCoinsProducts);
            }

            @Override
            public void onError(String errorMessage) {
                if (isUnavailable()) {
                    return;
                }
                view.showGemProducts(gemProducts);
                // On error the view gets an empty daily coins list, but the cached list and
                // recommendSwitch keep their last values for buyGemProduct.
                view.showDailyCoinsProducts(new ArrayList<>());
            }
        });

        // Runs alongside the daily coins lookup; on error the previously fetched config is kept,
        // or the field stays null.
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation appConfigInformation) {
                StorePresenter.this.appConfigInformation = appConfigInformation;
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    private void loadCurrentUser() {
        CurrentUserHelper.getInstance().get(new GetCurrentUser() {
            @Override
            public void onFetched(OldUser currentUser) {
                // Cached before the availability check so purchase and claim callbacks can still
                // use it after the screen goes away.
                StorePresenter.this.currentUser = currentUser;
                if (isUnavailable()) {
                    return;
                }
                // currentUser here is the value just stored from this callback.
                view.showMoney(StorePresenter.this.currentUser.getMoney());
            }

            @Override
            public void onError() {
                logger.warn("failed to get current user");
            }

            @Override
            public void onNeedLogin() {
                if (isUnavailable()) {
                    return;
                }
                view.onNeedLogin();
            }
        });
    }

    @Override
    public void claimDailyCoins(DailyCoinsProduct product) {
        if (product == null) {
            return;
        }
        DailyCoinsHelper.getInstance().claimCoins(product.getProductId(), new BaseGetObjectCallback<Integer>() {
            @Override
            public void onFetched(Integer productCoins) {
                // Needs a user loaded earlier: the amount shown is derived from the cached
                // balance, so with no user nothing is shown and no refresh happens.
                if (isUnavailable() || currentUser == null) {
                    return;
                }
                // With a callback value of 150 and a cached balance of 100, the view shows 50;
                // refresh then reloads the balance.
                view.showClaimSuccess(productCoins - currentUser.getMoney());
                refresh();
            }

            @Override
            public void onError(String errorMessage) {
                if (isUnavailable()) {
                    return;
                }
                view.onClaimFailed();
            }
        });
    }

    @Override
    public void buyGemProduct(final StoreGemProduct product, final String source, boolean useGuide, boolean isHalfStore) {
        if (isUnavailable()) {
            return;
        }
        DailyCoinsProduct dailyCoinsProduct = null;
        long lastShowGuideTime = SharedPrefUtils.getInstance().getLong("LAST_SHOW_DAILY_COINS_GUIDE_TIME");
        // The guide needs all four: the caller asks for it, the recommend switch is on, daily
        // coins products are loaded, and TimeUtil.V accepts the stored last-shown time.
        if (useGuide && recommendSwitch && !dailyCoinsProducts.isEmpty() && TimeUtil.V(lastShowGuideTime)){
            DailyCoinsProduct candidate = null;
            boolean hasBought = false;
            for (DailyCoinsProduct coinsProduct : dailyCoinsProducts){
                // no guide at all once any daily coins product has been bought
                if (coinsProduct.isBuyed()){
                    hasBought = true;
                    break;
                }
                String dollarPrice = product.getDollarPrice();
                if (StringUtil.isFloat(dollarPrice)){
                    double price = Float.parseFloat(dollarPrice);
                    // A price up to 11.99 matches a weekly product and one strictly between 11.99
                    // and 25.99 matches a monthly one; "4.99" picks the weekly product, "30" picks
                    // none, and a non-numeric price picks none. Because the string goes through a
                    // float, "25.99" becomes about 25.989998 and still counts as monthly.
                    if ((price <= 11.99 && coinsProduct.isWeeklyCoins())
                            || (11.99 < price && price < 25.99 && coinsProduct.isMonthlyCoins())){
                        // The loop does not stop on a match, so the last matching product in list
                        // order wins.
                        candidate = coinsProduct;
                    }
                }
            }
            // Any bought product in the list suppresses the guide, even one reached after a
            // candidate was found.
            if (!hasBought) {
                dailyCoinsProduct = candidate;
            }
        }
        if (dailyCoinsProduct != null){
            view.showDailyCoinsGuide(dailyCoinsProduct, product);
        } else {
            view.showLoading();
            PayInfo payInfo = new PayInfo(product, source);
            StatisticUtils.create("STORE_CHOOSE_PRODUCT").addParam("item", payInfo.getProductId())
                    .addParam("source", source)
                    .addParam("is_three", String.valueOf(FestivalConfigHelper.getInstance().isFestivalWebShown()))
                    .track();
            // isHalfStore picks between the half_store and whole_store names.
            payInfo.setStoreType((isHalfStore ? AppConstant.StoreType.half_store : AppConstant.StoreType.whole_store).name());
            BuyProductHelper.getInstance().buyProduct(paymentActivity, true, payInfo, "COMBINE_EXTRA",
                    new BuyProductHelper.Callback() {
                        @Override
                        public void onSuccess(PurchaseResult result) {
                            // Without a cached user nothing happens here, so neither the view nor
                            // the store list is updated.
                            if (currentUser == null) {
                                return;
                            }
                            // The money from the purchase result replaces the cached balance
                            // before the view is told.
                            currentUser.setMoney(result.getMoney());
                            SharedPrefUtils.getInstance().putInt("REMAIN_PURCHASE_SCREENSHOT_TIME", 3);
                            // Reloaded before the availability check, so the store list refreshes
                            // even if the screen has gone away.
                            loadStoreList();
                            if (isUnavailable()) {
                                return;
                            }
                            view.showPurchaseSuccess();
                            view.updateUser(currentUser);
                        }

                        @Override
                        public void onFailed(String code) {
                            if (isUnavailable()) {
                                return;
                            }
                            view.onPurchaseFailed();
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void buyUnlimitedMatchProductSuccess(BuyUnlimitedMatchProductSuccessEvent event) {
        if (isUnavailable()) {
            return;
        }
        // Success of buyUnlimitedMatch arrives here rather than through its callback, and only
        // while the presenter is registered between onStart and onStop.
        view.showUnlimitedMatchGuide(event.getProductId());
    }

    @Override
    public void onCreate() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDailyCoinsRefresh(DailyCoinsStatusChangedEvent event) {
        DailyCoinsHelper.getInstance().getDailyCoinsInfo(new BaseGetObjectCallback<DailyCoinsInfo>() {
            @Override
            public void onFetched(DailyCoinsInfo dailyCoinsInfo) {
                if (isUnavailable()) {
                    return;
                }
                // Same merge rule as in showStoreData, but only the daily coins list is redrawn.
                if (dailyCoinsInfo != null && !dailyCoinsInfo.isEmptyProducts()){
                    dailyCoinsProducts.clear();
                    if (DeviceUtil.isGooglePlayAvailable()) {
                        dailyCoinsProducts.addAll(dailyCoinsInfo.getProductList());
                        recommendSwitch = dailyCoinsInfo.isRecommendSwitch();
                    }
                }
                view.showDailyCoinsProducts(dailyCoinsProducts);
            }

            @Override
            public void onError(String errorMessage) {
                if (isUnavailable()) {
                    return;
                }
                view.showDailyCoinsProducts(new ArrayList<>());
            }
        });
    }


    @Override
    public void onDestroy() {
        // Nulling the view makes isUnavailable true, so callbacks still in flight return early; a
        // later claim or gem purchase finds no cached user.
        paymentActivity = null;
        view = null;
        currentUser = null;
    }

    @Override
    public void onStart() {
        // The check keeps repeated onStart calls from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Refreshes the daily coins data and reloads this screen on every start.
        DailyCoinsHelper.getInstance().refresh();
        refresh();
    }

    @Override
    public void onStop() {
        // Events sent while stopped are not delivered, so guides and refreshes triggered by them
        // are missed until the next onStart reloads data.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChange(UserInfoChangedMessageEvent event) {
        loadCurrentUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVIPStatusRefresh(SubscriptionChangedMessageEvent event) {
        // Only the cached user is replaced; the view is not redrawn here.
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                logger.debug("onVIPStatusRefresh：isVIP = {}", user.getIsVip());
                currentUser = user;
            }
        });
    }

    public void loadStoreList() {
        AllProductsHelper.getInstance().getStoreList2(new BaseGetObjectCallback<GetStoreListResponse>() {
            @Override
            public void onFetched(GetStoreListResponse object) {
                // A null response is treated like an empty store, so the rest of the pipeline
                // still runs and the daily coins section updates.
                if (object != null){
                    filterAndShowGems(object.getStoreList());
                }else {
                    filterAndShowGems(new ArrayList<>());
                }
            }

            @Override
            public void onError(String errorMessage) {
                // On error the gem list is shown empty and the daily coins lookup still runs.
                filterAndShowGems(new ArrayList<>());
            }
        });
    }

    @Override
    public void buyDailyCoinsProduct(final DailyCoinsProduct product, String source) {
        if (isUnavailable()) {
            return;
        }
        PayInfo payInfo = new PayInfo(product, source, 1);
        // The daily coins purchase goes through PurchaseHelper with the store pay scene rather
        // than BuyProductHelper.
        PurchaseHelper.getInstance().buyWithExtras(paymentActivity, payInfo, 0L, AppConstant.PayScene.store.name(),
                new ResultCallback() {
                    @Override
                    public void onError(String error) {
                        if (isUnavailable()) {
                            return;
                        }

                        view.onDailyCoinsPurchaseFailed();
                    }

                    @Override
                    public void onSuccess() {
                        if (isUnavailable()) {
                            return;
                        }
                        view.onDailyCoinsPurchaseSuccess(product);
                        // Reloads balance and products so the bought product's new state reaches
                        // the view.
                        refresh();
                    }
                });
    }

    /**
     * The card is paid through BuyProductHelper, whose success event reaches the view as
     * showUnlimitedMatchGuide. Only a failure is answered here.
     */
    @Override
    public void buyUnlimitedMatch(PayInfo payInfo) {
        if (isUnavailable()) {
            return;
        }
        // Its success callback is left empty; success reaches the view through
        // buyUnlimitedMatchProductSuccess instead.
        BuyProductHelper.getInstance().buyUnlimitedMatchProduct(paymentActivity, payInfo, new BuyProductHelper.Callback() {
            @Override
            public void onSuccess(PurchaseResult purchaseResult) {
            }

            @Override
            public void onFailed(String errMsg) {
                if (isUnavailable()) {
                    return;
                }
                view.onPurchaseFailed();
            }
        });
    }

    @Override
    public void buyUnlimitedMatchSubscription(PayInfo payInfo) {
        if (isUnavailable()) {
            return;
        }
        PurchaseHelper.getInstance().buyWithExtras(paymentActivity, payInfo, 0L, AppConstant.PayScene.store.name(),
                new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        if (isUnavailable()) {
                            return;
                        }
                        // Success is shown only by reloading the balance and product lists; no
                        // success method on the view is called.
                        refresh();
                    }

                    @Override
                    public void onError(String error) {
                        if (isUnavailable()) {
                            return;
                        }
                        view.onPurchaseFailed();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void storePurchaseSuccessEvent(StorePurchaseSuccessMessageEvent event) {
        // The coin multiplier is cleared to 0 and saved only when a config was fetched earlier;
        // otherwise only the view is notified.
        if (appConfigInformation != null){
            appConfigInformation.setChargeCoinsMulti(0.0F);
            AppInformationHelper.getInstance().setAppConfigInformation(appConfigInformation, new BaseSetObjectCallback.SimpleCallback<>());
        }
        view.onStorePurchaseSuccess();
    }
}
