/*
 * Loads the reconnect-coin product list and runs purchases for ReconnectStoreActivity. Once
 * fetched, products sit in a static cache shared by all presenter instances. Each load serves that
 * cache and reads the current user's reconnect-coin count before calling showProducts. Purchases
 * go through the activity's payment helper. A result updates the user's stored coin count and
 * posts a success event. The page then closes whether or not a result came back, unless the screen
 * is gone.
 */
package com.quasaza.chacha.app.mvp.reconnectcoinstore;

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

public class ReconnectStorePresenter implements Contract.Presenter {
    private Logger logger = LoggerFactory.getLogger(getClass());
    private final ReconnectStoreActivity activity;
    private final Contract.View view;
    private boolean isLoading;
    /**
     * Static, so a later store screen reuses it without fetching; each load result writes it,
     * including null after an error.
     */
    private static GetCoinProductsResponse cachedResponse;

    public ReconnectStorePresenter(ReconnectStoreActivity activity, Contract.View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * True when the activity is destroyed or there is no view; each callback that touches the view
     * checks it first.
     */
    private boolean isDetached() {
        return ActivityUtil.isActivityDestroyed(activity) || view == null;
    }

    private void onProductsLoaded(GetCoinProductsResponse response) {
        // The cache is written before the detach check, so a result that arrives after the screen
        // closes still serves the next screen.
        cachedResponse = response;

        if (isDetached()) return;

        // The coin count comes from the current user at display time rather than from the product
        // response, and detachment is checked again inside the callback.
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser currentUser) {
                if (isDetached()) return;
                view.showProducts(cachedResponse, currentUser.getReconnectCoin());
            }
        });
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void loadProducts2() {
        // Without a live view or a payment helper, neither the cache nor the network is used.
        if (isDetached() || activity.getPaymentHelper() == null) return;

        logger.debug("loadProducts(): mIsLoading = {}", isLoading);

        // A cached response skips the fetch, so only the first load, or the first after an error,
        // reaches the network.
        GetCoinProductsResponse cacheResponse = cachedResponse;
        if (cacheResponse != null) {
            onProductsLoaded(cacheResponse);
            return;
        }

        // While a fetch is running, another load is dropped; its caller still sees the result
        // through onProductsLoaded, which updates the same view.
        if (!isLoading) {
            isLoading = true;
            AllProductsHelper.getInstance().fetchReconnectResponse(new BaseGetObjectCallback<GetCoinProductsResponse>() {
                @Override
                public void onFetched(@NonNull GetCoinProductsResponse response) {
                    logger.debug("getSupMsgStoreList(): {}", response);
                    onProductsLoaded(response);
                    isLoading = false;
                }

                @Override
                public void onError(String errorMsg) {
                    // On error the view still refreshes, with a null response, and the static
                    // cache is reset so the next load fetches again.
                    onProductsLoaded(null);
                    isLoading = false;
                }
            });
        }
    }

    @Override
    public void onStart() {
        // Starting the screen loads products; the activity's billing callbacks load again, and the
        // cache or isLoading absorbs the repeats.
        loadProducts2();
    }

    @Override
    public void buyProduct(CoinProduct product) {
        if (isDetached() || activity.getPaymentHelper() == null) return;

        // The purchase is tagged with the reconnect entry source.
        activity.getPaymentHelper().buyProduct(activity, new PayInfo(product, AppConstant.EnterSource.reconnect.getTag()), new BaseSetObjectCallback<PurchaseResult>() {
            @Override
            public void onFinished(PurchaseResult result) {
                // A null result skips the coin update, but the page still closes below.
                if (result != null) {
                    CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
                        @Override
                        public void onFetched(OldUser currentUser) {
                            // The result's coin count replaces the stored value rather than adding
                            // to it.
                            currentUser.setReconnectCoin(result.getReconnectCoin());
                            CurrentUserHelper.getInstance().updateCurrentUser(currentUser, new BaseSetObjectCallback.SimpleCallback<OldUser>() {
                                @Override
                                public void onFinished(OldUser modifyUser) {
                                    super.onFinished(modifyUser);
                                    // The success event carries the new count and is posted only
                                    // after the user update finishes, without a detach check.
                                    EventBus.getDefault().post(new BuyCoinSuccessMessageEvent(result.getReconnectCoin(), "reconnect"));
                                }
                            });
                        }
                    });
                }

                // Closing does not wait for the user update to finish.
                if (isDetached()) return;
                view.closePage();
            }

            @Override
            public void onError(String errorMsg) {
                if (isDetached()) return;
                view.showErrorSnackBar();
            }
        });
    }
}
