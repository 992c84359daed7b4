/*
 * Loads the coin products for a store screen and shows them with the current user's coin balance.
 * It also runs a purchase through the activity's payment helper. The product response lives in a
 * static field shared by every presenter, so any later load reuses it instead of fetching. After a
 * purchase, the stored user's coin count is replaced and a sticky BuyCoinSuccessMessageEvent is
 * posted, and then the screen closes. Each callback checks isUnavailable again before it touches
 * the view, because results arrive asynchronously.
 */
package com.quasaza.chacha.app.mvp.likemecoinstore;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.PurchaseResult;
import com.quasaza.chacha.app.data.product.CoinProduct;
import com.quasaza.chacha.app.data.response.GetCoinProductsResponse;
import com.quasaza.chacha.app.event.BuyCoinSuccessMessageEvent;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.AllProductsHelper;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.util.ActivityUtil;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LikeMeStorePresenter implements Contract.Presenter {
    private Logger logger = LoggerFactory.getLogger(getClass());
    private final LikeMeStoreActivity activity;
    private final Contract.View view;
    /**
     * Set just before the fetch and cleared in both fetch callbacks, so a second call made while a
     * request is pending returns instead of starting another.
     */
    private boolean isLoading;
    // Shared by all presenter instances
    private static GetCoinProductsResponse cachedResponse;

    public LikeMeStorePresenter(LikeMeStoreActivity activity, Contract.View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * True when the activity has been destroyed or there is no view to draw on; callers then drop
     * the result silently.
     */
    private boolean isUnavailable() {
        return ActivityUtil.isDestroyed(activity) || view == null;
    }
    private void deliverProducts(GetCoinProductsResponse response) {
        // The response is cached before the availability check, so it is kept even when this
        // screen is already gone. On error this stores null, so the next load fetches again.
        LikeMeStorePresenter.cachedResponse = response;
        if (isUnavailable()) {
            return;
        }
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                if (isUnavailable()) {
                    return;
                }
                // Reads the static field when the user arrives, not the parameter, so it shows
                // whatever response was cached last.
                view.showCoinProducts(cachedResponse, user.getLikeMeCoin());
            }
        });

    }


    @Override
    public void buyProduct(CoinProduct product) {
        if (isUnavailable() || activity.getPaymentHelper() == null) {
            return;
        }
        activity.getPaymentHelper().buyProduct(activity, new PayInfo(product, AppConstant.EnterSource.like_me.getTag())
                , new BaseSetObjectCallback<PurchaseResult>() {
            @Override
            public void onFinished(PurchaseResult purchaseResult) {
                if (purchaseResult != null) {
                    CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
                        @Override
                        public void onFetched(OldUser user) {
                            // Replaces the balance with the value from the purchase result rather
                            // than adding to it.
                            user.setLikeMeCoin(purchaseResult.getLikeMeCoin());
                            CurrentUserHelper.getInstance().updateCurrentUser(user,new BaseSetObjectCallback.SimpleCallback<OldUser>(){
                                @Override
                                public void onFinished(OldUser oldUser) {
                                    super.onFinished(oldUser);
                                    // Posted sticky and only after the user update finishes, so a
                                    // subscriber that registers later still receives the new
                                    // balance.
                                    EventBus.getDefault().postSticky(new BuyCoinSuccessMessageEvent(purchaseResult.getLikeMeCoin(),"unlock_like_profile"));

                                }
                            });
                        }
                    });
                }
                // Runs without waiting for the user update above, which is asynchronous. A null
                // purchase result skips the coin update but still closes the screen.
                if (isUnavailable()) {
                    return;
                }
                view.closeScreen();
            }

            @Override
            public void onError(String message) {
                if (isUnavailable()) {
                    return;
                }
                view.showSnackBar();
            }
        });
    }
    @Override
    public void onStart() {
        loadProducts2();
    }

    @Override
    public void loadProducts2() {
        if (isUnavailable() || activity.getPaymentHelper() == null) {
            return;
        }
        logger.debug("loadProducts(): mIsLoading = {}", isLoading);
        GetCoinProductsResponse cached = cachedResponse;
        // A cached response short-circuits both the network call and the isLoading guard.
        if (cached != null) {
            deliverProducts(cached);
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        AllProductsHelper.getInstance().fetchLikeMeResponse(new BaseGetObjectCallback<GetCoinProductsResponse>() {
            @Override
            public void onFetched(@NonNull GetCoinProductsResponse getCoinProductsResponse) {
                logger.debug("getSupMsgStoreList(): {}", getCoinProductsResponse);
                // Delivery runs before isLoading is cleared, so a load started from inside
                // delivery would still see the fetch as in progress.
                deliverProducts(getCoinProductsResponse);
                isLoading = false;
            }

            @Override
            public void onError(String error) {
                deliverProducts(null);
                isLoading = false;
            }
        });
    }
    @Override
    public void onStop() {

    }
}
