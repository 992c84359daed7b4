/*
 * Loads the super-message product list and the user's remaining count for the store screen, and
 * runs purchases through the activity's payment helper. The product response is cached in a static
 * field, so later presenters deliver it without fetching; the user lookup is repeated on each
 * delivery to an attached view. Each path back to the view first checks that the activity is not
 * finished and the view is not null, because replies arrive after the screen may have closed.
 */
package com.quasaza.chacha.app.mvp.supmsgstore;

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

public class SupMsgPresenter implements Contract.Presenter {
    private Logger logger = LoggerFactory.getLogger(getClass());
    private final SupMsgStoreActivity activity;
    private final Contract.View view;
    /**
     * Set only while a fetch is in flight; it stops repeated loadProducts2 calls on this instance
     * from starting a second fetch.
     */
    private boolean isLoading;
    // kept across presenter instances, so a loaded list is reused
    private static GetCoinProductsResponse cachedProducts;

    public SupMsgPresenter(SupMsgStoreActivity activity, Contract.View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * True once the activity is finished or no view was given; every callback checks this before
     * touching the view.
     */
    private boolean isViewDetached() {
        return ActivityUtil.isFinished(activity) || view == null;
    }

    /**
     * The response is stored before the detachment check, so a result arriving after the screen
     * closed is still cached; passing null clears the cache.
     */
    private void deliverProducts(GetCoinProductsResponse response) {
        cachedProducts = response;
        if (isViewDetached()) return;
        // The remaining count comes from the current user, so each delivery triggers a user
        // lookup; its callback rechecks detachment because the screen may close while it runs.
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser currentUser) {
                if (isViewDetached()) return;
                // Reads the static cache at callback time rather than the response argument; the
                // count passed is the user's super-message value.
                view.showProducts(cachedProducts, currentUser.getSuperMessage());
            }
        });
    }

    @Override
    public void loadProducts2() {
        // Without a payment helper nothing is loaded; the activity calls this again when billing
        // availability is reported.
        if (isViewDetached() || activity.getPaymentHelper() == null) return;

        logger.debug("loadProducts(): mIsLoading = {}", isLoading);
        // A cached list is delivered at once with no fetch and without touching isLoading.
        if (cachedProducts != null) {
            deliverProducts(cachedProducts);
        } else if (!isLoading) {
            isLoading = true;

            AllProductsHelper.getInstance().fetchSupMsgResponse(new BaseGetObjectCallback<GetCoinProductsResponse>() {
                @Override
                public void onFetched(@NonNull GetCoinProductsResponse response) {
                    logger.debug("getSupMsgStoreList(): {}", response);
                    deliverProducts(response);
                    isLoading = false;
                }

                @Override
                public void onError(String errMsg) {
                    // On error the cache is cleared and an attached view receives a null response,
                    // which the activity treats as having no products.
                    deliverProducts(null);
                    isLoading = false;
                }
            });
        }
    }

    @Override
    public void buyProduct(CoinProduct selection) {
        if (isViewDetached() || activity.getPaymentHelper() == null) return;
        // The purchase is tagged with the super-message entry source; the helper reports back
        // through onFinished or onError.
        activity.getPaymentHelper().buyProduct(activity, new PayInfo(selection, AppConstant.EnterSource.sup_msg.getTag()), new BaseSetObjectCallback<PurchaseResult>() {
            @Override
            public void onFinished(PurchaseResult result) {
                // A null result skips the user update but still reports the purchase as finished
                // below.
                if (result != null) {
                    CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
                        @Override
                        public void onFetched(OldUser currentUser) {
                            // The count returned by the purchase replaces the stored value rather
                            // than being added to it; the event is posted only after the update
                            // reports completion.
                            currentUser.setSuperMessage(result.getSuperMessage());
                            CurrentUserHelper.getInstance().updateCurrentUser(currentUser, new BaseSetObjectCallback.SimpleCallback<OldUser>() {
                                @Override
                                public void onFinished(OldUser data) {
                                    super.onFinished(data);
                                    // Posted sticky, so a subscriber that registers later still
                                    // receives the latest purchase event.
                                    EventBus.getDefault().postSticky(new BuyCoinSuccessMessageEvent(result.getSuperMessage(), "super_message"));
                                }
                            });

                        }
                    });

                }
                // This line does not depend on the user update above having completed; the view
                // closes the screen in response.
                if (isViewDetached()) return;
                view.onPurchaseFinished();
            }

            @Override
            public void onError(String errMsg) {
                // A failed purchase leaves the screen open and shows the result bar.
                if (isViewDetached()) return;
                view.showPurchaseError();
            }
        });
    }

    @Override
    public void onStart() {
        // Each activity start triggers a load, which is served from the static cache once one
        // exists.
        loadProducts2();
    }

    @Override
    public void onDestroy() {

    }
}
