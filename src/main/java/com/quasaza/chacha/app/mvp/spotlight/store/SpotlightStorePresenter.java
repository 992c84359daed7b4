/*
 * Drives the spotlight store screen: it loads coin products and hands them to the view with the
 * user's spotlight coin count, and it runs a purchase through the activity's payment helper.
 * Products are cached in a static field shared by every presenter instance, in front of the store
 * helper's own cache, so a later store opening can skip the request. Each asynchronous step checks
 * isViewGone before touching the view. After a successful purchase the user's spotlight coin total
 * is saved, an event is posted, and the store closes.
 */
package com.quasaza.chacha.app.mvp.spotlight.store;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.PurchaseResult;
import com.quasaza.chacha.app.data.product.CoinProduct;
import com.quasaza.chacha.app.data.response.GetCoinProductsResponse;
import com.quasaza.chacha.app.event.BuyCoinSuccessMessageEvent;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.mvp.spotlight.SpotLightHelper;
import com.quasaza.chacha.app.util.ActivityUtil;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SpotlightStorePresenter implements Contract.Presenter {

    private static GetCoinProductsResponse cachedProducts;
    private Logger logger = LoggerFactory.getLogger(SpotlightStorePresenter.class);

    private final SpotlightStoreActivity activity;
    private final Contract.View view;

    /**
     * Set while a store helper request is outstanding, so repeated load calls do not start another
     * one.
     */
    private boolean loading;

    public SpotlightStorePresenter(SpotlightStoreActivity activity, Contract.View view) {
        this.activity = activity;
        this.view = view;
    }

    private boolean isViewGone() {
        // True once the activity is finished or no view was given; callbacks that arrive after
        // that must not update the screen.
        return ActivityUtil.isActivityFinished(activity) || view == null;
    }

    private void clearSpotlightCache() {
        SpotLightHelper.getInstance().useSpotlightCoin(null);
    }

    private void handleProducts(GetCoinProductsResponse products) {
        // Stored before the view check, so the cache fills even if the screen has closed; a null
        // from a failed load clears it, and the next load asks again.
        cachedProducts = products;
        if (isViewGone()) {
            return;
        }
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser oldUser) {
                if (isViewGone()) {
                    return;
                }
                view.showProducts(cachedProducts, oldUser.getSpotlightCoin());
            }
        });
    }

    @Override
    public void buyProduct(CoinProduct product) {
        if (isViewGone()) {
            return;
        }
        if (activity.getPaymentHelper() == null) {
            return;
        }
        activity.getPaymentHelper().buyProduct(activity, new PayInfo(product, "spotlight"), new BaseSetObjectCallback<PurchaseResult>() {
            @Override
            public void onFinished(PurchaseResult result) {
                // A non-null result carries the new spotlight coin total; it is written to the
                // current user, and only after that update finishes is the success event posted
                // and the spotlight helper told useSpotlightCoin(null).
                if (result != null) {
                    CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
                        @Override
                        public void onFetched(OldUser oldUser) {
                            oldUser.setSpotlightCoin(result.getSpotlightCoin());
                            CurrentUserHelper.getInstance().updateCurrentUser(oldUser, new BaseSetObjectCallback.SimpleCallback<OldUser>(){
                                @Override
                                public void onFinished(OldUser updatedUser) {
                                    super.onFinished(updatedUser);
                                    EventBus.getDefault().post(new BuyCoinSuccessMessageEvent(result.getSpotlightCoin(), "spotlight"));
                                    clearSpotlightCache();
                                }
                            });
                        }
                    });
                }
                if (isViewGone()) {
                    return;
                }
                // Runs for a null result too, and does not wait for the user update above.
                view.closeStore();
            }

            @Override
            public void onError(String error) {
                logger.error("buyProduct onError: {}", error);
                if (isViewGone()) {
                    return;
                }

                // Errors leave the store open and show the failure bar.
                view.showPurchaseResult();
            }
        });
    }

    @Override
    public void loadProducts2() {
        if (isViewGone()) {
            return;
        }
        if (activity.getPaymentHelper() == null) {
            return;
        }
        logger.debug("loadProducts(): mIsLoading = {}", loading);
        // A cached response is used without checking the loading flag or asking the helper.
        if (cachedProducts != null) {
            handleProducts(cachedProducts);
            return;
        }
        // While a request is pending, further calls return with no effect; the pending request
        // still delivers its result through handleProducts.
        if (!loading) {
            loading = true;
            SpotlightStoreHelper.getInstance().getProducts(new BaseGetObjectCallback<GetCoinProductsResponse>() {
                @Override
                public void onFetched(@NonNull GetCoinProductsResponse response) {
                    logger.debug("getSupMsgStoreList(): {}", response);

                    handleProducts(response);

                    loading = false;
                }

                @Override
                public void onError(String error) {
                    handleProducts(null);

                    loading = false;
                }
            });
        }
    }

    @Override
    public void onCreate() {
        loadProducts2();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
