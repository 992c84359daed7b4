/*
 * Presents the StoreGemProduct store. loadProducts fetches the list through AllProductsHelper,
 * removes one-life products and hands the rest to the view, while purchase runs a buy through
 * BuyProductHelper and reloads the list after a success. Every path that touches the view checks
 * isUnavailable first, because callbacks can arrive after onDestroy has cleared the activity and
 * view. A null or empty fetch result is turned into an error, so the view gets showLoadFailed
 * rather than an empty list from the server.
 */
package com.quasaza.chacha.app.mvp.store.talent;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.PurchaseResult;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.modules.billing.AllProductsHelper;
import com.quasaza.chacha.app.modules.billing.BuyProductHelper;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.mvp.common.BasePaymentActivity;
import com.quasaza.chacha.app.mvp.store.StorePresenter;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;

import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TalentCallStorePresenter implements TalentStoreContract.Presenter {
    private static final Logger logger = LoggerFactory.getLogger(StorePresenter.class);
    private BasePaymentActivity activity;

    /**
     * Package-visible and nulled by onDestroy; read it only after isUnavailable has returned
     * false.
     */
    TalentStoreContract.View view;

    public TalentCallStorePresenter(BasePaymentActivity activity, TalentStoreContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onCreate() {
        loadProducts();
    }

    @Override
    public void onDestroy() {
        activity = null;
        view = null;
    }

    /**
     * Buys one product. After a success the list is requested again before the view hears of it;
     * a failure only reaches the view.
     */
    public void purchase(PayInfo payInfo) {
        // No purchase is started once the activity is invalid or the presenter has been destroyed.
        if (isUnavailable()) {
            return;
        }
        BuyProductHelper.getInstance().buyProduct(activity, true, payInfo, null, new BuyProductHelper.Callback() {
            @Override
            public void onSuccess(PurchaseResult purchaseResult) {
                // The count reset and the reload happen even if the screen is already gone; only
                // the success message is guarded.
                SharedPrefUtils.getInstance().putInt("REMAIN_PURCHASE_SCREENSHOT_TIME", 3);
                loadProducts();
                if (!isUnavailable()) {
                    view.showPurchaseSuccess();
                }
            }

            @Override
            public void onFailed(String error) {
                if (!isUnavailable()) {
                    view.showPurchaseError();
                }
            }
        });
    }

    final boolean isUnavailable() {
        return ActivityUtil.isInvalid(activity) || view == null;
    }

    // Drops one-life products before handing the list to the view.
    private void filterProducts(List<StoreGemProduct> products) {
        if (isUnavailable()) {
            return;
        }
        // A null list skips filtering but would still reach view.showProducts. fetchProducts as
        // written passes only non-empty lists, though filtering can still leave one empty.
        if (products != null) {
            Iterator<StoreGemProduct> iterator = products.iterator();
            while (iterator.hasNext()) {
                StoreGemProduct product = iterator.next();
                // Removal goes through the iterator, so the fetched list is changed in place; for
                // example, [a, one-life b, c] becomes [a, c].
                if (product.isOneLife()) {
                    iterator.remove();
                }
            }
        }
        displayProducts(products);
    }

    private void displayProducts(List<StoreGemProduct> products) {
        if (isUnavailable()) {
            return;
        }
        view.showProducts(products);
    }

    /**
     * Being protected, it can be overridden by a subclass. The wrapper turns a null or empty list
     * into onError with a fixed message, so callers get onFetched only with at least one product.
     */
    protected void fetchProducts(final BaseGetObjectCallback<List<StoreGemProduct>> callback) {
        AllProductsHelper.getInstance().getStoreGemProducts(new BaseGetObjectCallback<List<StoreGemProduct>>() {
            @Override
            public void onFetched(List<StoreGemProduct> products) {
                if (products == null || products.isEmpty()) {
                    callback.onError("null == storeListResponse");
                } else {
                    callback.onFetched(products);
                }
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Runs from onCreate and after each successful purchase; its results arrive later through
     * callbacks, each of which checks isUnavailable before touching the view.
     */
    public void loadProducts() {
        fetchProducts(new BaseGetObjectCallback<List<StoreGemProduct>>() {
            @Override
            public void onFetched(List<StoreGemProduct> products) {
                filterProducts(products);
            }

            @Override
            public void onError(String error) {
                // Every load error, including an empty result from fetchProducts, ends in
                // showLoadFailed while the screen is still alive.
                if (isUnavailable()) {
                    return;
                }
                view.showLoadFailed();
            }
        });
    }
}
