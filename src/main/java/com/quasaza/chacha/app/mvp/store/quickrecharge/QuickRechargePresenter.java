/*
 * Drives the quick-recharge screen: on start it loads the current user and the product list, picks
 * at most two offers to show, and handles gem purchases, daily-coins purchases and daily-coins
 * claims. Products from AllProductsHelper are filtered and sorted in filterStoreProducts; then a
 * qualifying daily-coins product from DailyCoinsHelper is merged in before the view gets the list.
 * The cached user and its balance are shared by these flows and refreshed after a successful claim
 * or purchase. Callbacks check isInvalid before touching the view, since onDestroy clears the
 * activity and the view.
 */
package com.quasaza.chacha.app.mvp.store.quickrecharge;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.callback.ResultCallback;
import com.quasaza.chacha.app.data.DailyCoinsInfo;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.PurchaseResult;
import com.quasaza.chacha.app.data.product.DailyCoinsProduct;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.data.response.GetStoreListResponse;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.modules.billing.AllProductsHelper;
import com.quasaza.chacha.app.modules.billing.BuyProductHelper;
import com.quasaza.chacha.app.modules.billing.PurchaseHelper;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.mvp.common.BasePaymentActivity;
import com.quasaza.chacha.app.mvp.dailycoins.DailyCoinsHelper;
import com.quasaza.chacha.app.mvp.limittimestore.OneLifeLimitProductHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuickRechargePresenter implements QuickRechargeContract.Presenter {
    private BasePaymentActivity activity;
    private QuickRechargeContract.View view;
    private OldUser user;
    /**
     * Products whose origin gems, or for daily coins whose total coins, are below this value are
     * not offered.
     */
    private int minOriginGem;

    public QuickRechargePresenter(BasePaymentActivity activity, QuickRechargeContract.View view, int minOriginGem) {
        this.activity = activity;
        this.view = view;
        this.minOriginGem = minOriginGem;
    }

    /**
     * True once the activity is unavailable or onDestroy has cleared the view.
     */
    private boolean isInvalid() {
        return ActivityUtil.isActivityUnavailable(activity) || null == view;
    }

    private void filterStoreProducts(List<StoreGemProduct> storeGemProductList) {
        // Sorts the caller's list in place by dollar price, cheapest first, parsing each price
        // string as a double.
        Collections.sort(storeGemProductList, (o1, o2) -> Double.compare(Double.parseDouble(o1.getDollarPrice()), Double.parseDouble(o2.getDollarPrice())));

        List<StoreGemProduct> displayStoreList = new ArrayList<>();
        // Walks up from the cheapest product and keeps at most two that reach minOriginGem.
        // Limited one-life products are kept only when the helper allows them and the user has
        // entered the store before; constant one-life products are always kept; other products are
        // kept only when they are not low-priced.
        for (StoreGemProduct storeGemProduct : storeGemProductList) {
            if (storeGemProduct.getOriginGem() < minOriginGem) {
                continue;
            }
            if (displayStoreList.size() >= 2) {
                continue;
            }
            if (storeGemProduct.isLimitOneLife()) {
                // Without a cached user, the preference key is built with uid 0.
                long uid = 0;
                if (null != this.user) {
                    uid = user.getUid();
                }
                boolean enterStoreBefore = SharedPrefUtils.getInstance().getBoolean("HAS_ENTER_STORE" + uid);
                if (OneLifeLimitProductHelper.getInstance().isShowLimitOneLife() && enterStoreBefore) {
                    displayStoreList.add(storeGemProduct);
                }
            } else if (storeGemProduct.isConstantOneLife()) {
                displayStoreList.add(storeGemProduct);
            } else if (!storeGemProduct.isLowPrice()) {
                displayStoreList.add(storeGemProduct);
            }
        }

        //如果只有一个，再添加一个商品（美金价格第二高的）
        if (displayStoreList.size() == 1) {
            // After the ascending sort, size minus two is the second most expensive product: with
            // four products it is index 2, and with a single product the index would be -1, so
            // nothing is added.
            if (storeGemProductList.size() - 2 >= 0) {
                StoreGemProduct guide = storeGemProductList.get(storeGemProductList.size() - 2);
                if (!displayStoreList.contains(guide)) {
                    displayStoreList.add(guide);
                }
            }
        }
        // The display list is finished asynchronously, and the view receives it only from this
        // callback.
        DailyCoinsHelper.getInstance().getDailyCoinsInfo(new BaseGetObjectCallback<DailyCoinsInfo>() {
            @Override
            public void onFetched(DailyCoinsInfo result) {
                if (isInvalid()) {
                    return;
                }
                // A daily coins product is merged in only when the result has products and
                // Google Play is available, as daily coins are sold through it (the same check as StorePresenter).
                if (null != result && !result.isEmptyProducts() && DeviceUtil.isGooglePlayAvailable()) {
                    // Takes the first product that reaches minOriginGem and has not been bought,
                    // then stops.
                    for (DailyCoinsProduct product : result.getProductList()) {
                        if (product.getTotalCoins() < minOriginGem || product.isBuyed()) {
                            continue;
                        }
                        // With two products [A, B], the daily product D goes in at index 1, giving
                        // [A, D, B]; with one product or none, D is appended.
                        if (displayStoreList.size() > 1) {
                            displayStoreList.add(1, product);
                        } else {
                            displayStoreList.add(product);
                        }
                        break;
                    }
                }

                // Three entries are cut to the first two, so [A, D, B] shows A and D and drops B.
                // Two or fewer entries are sorted by ascending origin gems, which also applies to
                // the daily product since it is a StoreGemProduct, so [A, D] may become [D, A].
                if (displayStoreList.size() > 2) {
                    view.showStoreProducts(displayStoreList.subList(0, 2));
                } else {
                    Collections.sort(displayStoreList, (o1, o2) -> o1.getOriginGem() - o2.getOriginGem());
                    view.showStoreProducts(displayStoreList);
                }
            }

            @Override
            public void onError(String throwable) {
                if (isInvalid()) {
                    return;
                }
                // On error, the filtered gem products are shown without a daily product and
                // without the final sort.
                view.showStoreProducts(displayStoreList);
            }
        });
    }

    private void refresh() {
        if (isInvalid()) {
            return;
        }
        // Starts both requests; loadProducts fetches the current user again on its own before it
        // loads the store list.
        fetchCurrentUser();
        loadProducts();
    }

    private void fetchCurrentUser() {
        CurrentUserHelper.getInstance().get(new GetCurrentUser() {
            @Override
            public void onFetched(OldUser currentUser) {
                // The user is cached before the validity check, so only the view update is skipped
                // once the presenter is invalid.
                user = currentUser;
                if (isInvalid()) {
                    return;
                }
                view.showUserMoney(user.getMoney());
            }

            @Override
            public void onNeedLogin() {
                if (isInvalid()) {
                    return;
                }
                view.onNeedLogin();
            }

            @Override
            public void onError() {
            }
        });
    }

    public void claimDailyCoins(DailyCoinsProduct product) {
        if (null == product) {
            return;
        }
        DailyCoinsHelper.getInstance().claimCoins(product.getProductId(), new BaseGetObjectCallback<Integer>() {
            @Override
            public void onFetched(Integer result) {
                // Without a cached user there is no base balance, so nothing is shown and no
                // refresh happens.
                if (isInvalid() || user == null) {
                    return;
                }
                // Shows the gain as the returned value minus the cached balance: 130 returned with
                // a balance of 100 shows 30. It then refreshes the balance and products.
                view.showClaimedCoins(result - user.getMoney());
                QuickRechargePresenter.this.refresh();
            }

            @Override
            public void onError(String throwable) {
                if (isInvalid()) {
                    return;
                }
                view.onClaimFailed();
            }
        });
    }

    public OldUser getUser() {
        return user;
    }

    /**
     * Logs the click, shows loading and starts a purchase marked as a simple-store buy; the view
     * then gets onPurchaseSucceeded with the cached user, or onPurchaseFailed.
     */
    public void buyStoreGem(StoreGemProduct product, String source) {
        if (isInvalid()) {
            return;
        }
        StatisticUtils.create("SIMPLE_STORE_CLICK_LEFT")
                .addParam("simple_store_source", source)
                .addParam("item", product.getProductId())
                .track();
        view.showLoading();
        PayInfo payInfo = new PayInfo(product, source);
        payInfo.setStoreType(AppConstant.StoreType.simple_store.name());
        BuyProductHelper.getInstance().buyProduct(activity, true, payInfo, "COMBINE_EXTRA", new BuyProductHelper.Callback() {
            @Override
            public void onSuccess(PurchaseResult result) {
                // Updates the cached balance when a user is cached, and reloads products before the
                // validity check; loadProducts' own callbacks check validity.
                if (user != null) {
                    user.setMoney(result.getMoney());
                }
                SharedPrefUtils.getInstance().putInt("REMAIN_PURCHASE_SCREENSHOT_TIME", 3);

                QuickRechargePresenter.this.loadProducts();

                if (isInvalid()) {
                    return;
                }
                view.onPurchaseSucceeded(user);
            }

            @Override
            public void onFailed(String errorMessage) {
                if (isInvalid()) {
                    return;
                }
                view.onPurchaseFailed();
            }
        });
    }

    /**
     * Unwraps the store list from the response; a null response is reported as an error, so
     * loadProducts falls back to an empty list.
     */
    protected void fetchStoreList(BaseGetObjectCallback<List<StoreGemProduct>> callback) {
        AllProductsHelper.getInstance().getStoreList2(new BaseGetObjectCallback<GetStoreListResponse>() {
            @Override
            public void onFetched(GetStoreListResponse data) {
                if (null != data) {
                    callback.onFetched(data.getStoreList());
                } else {
                    callback.onError("null == storeListResponse");
                }
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
        // Each start reloads the balance and the products.
        refresh();
    }

    @Override
    public void onStop() {
    }

    /**
     * Clearing the activity and the view makes isInvalid true, so replies that arrive later stop
     * before they touch the view.
     */
    @Override
    public void onDestroy() {
        activity = null;
        view = null;
        user = null;
    }

    /**
     * Fetches the user first so that filterStoreProducts can build its preference key from the
     * uid, then loads the store list. A failed list load still runs the filter on an empty list,
     * which then shows at most one daily-coins product.
     */
    public void loadProducts() {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser result) {
                user = result;
                fetchStoreList(new BaseGetObjectCallback<List<StoreGemProduct>>() {
                    @Override
                    public void onFetched(List<StoreGemProduct> data) {
                        if (isInvalid()) {
                            return;
                        }
                        filterStoreProducts(data);
                    }

                    @Override
                    public void onError(String message) {
                        if (isInvalid()) {
                            return;
                        }
                        filterStoreProducts(new ArrayList<>());
                    }
                });
            }
        });
    }

    /**
     * Logs the click and buys the daily-coins product through PurchaseHelper in the store pay
     * scene; on success the view learns which product was bought and the screen is refreshed.
     */
    public void buyDailyCoins(DailyCoinsProduct product, String source) {
        if (isInvalid()) {
            return;
        }
        StatisticUtils.create("SIMPLE_STORE_CLICK_RIGHT")
                .addParam("simple_store_source", source)
                .addParam("item", product.getProductId())
                .track();
        PayInfo payInfo = new PayInfo(product, source, 1);
        PurchaseHelper.getInstance().buyWithExtras(activity, payInfo, 0L, AppConstant.PayScene.store.name(), new ResultCallback() {
            @Override
            public void onSuccess() {
                if (isInvalid()) {
                    return;
                }
                view.onDailyCoinsPurchased(product);
                QuickRechargePresenter.this.refresh();
            }

            @Override
            public void onError(final String errorMessage) {
                if (isInvalid()) {
                    return;
                }
                view.onQuickPurchaseError();
            }
        });
    }
}
