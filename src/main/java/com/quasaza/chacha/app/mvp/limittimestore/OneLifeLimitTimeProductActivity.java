/*
 * Shows a limited-time offer screen for one gem product and lets the user buy it or dismiss it.
 * When the payment base class reports whether purchasing is available, the store list is fetched
 * and the first product flagged as limited one-life is kept. If server prices are off, that
 * product's price and gem counts are overwritten from the local product lookup before the views
 * are filled. For products that are not permanent, a countdown to the helper's end time is shown;
 * it is cancelled on stop or close and rebuilt on each start. A successful purchase updates the
 * cached user's gem balance, posts a purchase event and finishes with RESULT_OK.
 */
package com.quasaza.chacha.app.mvp.limittimestore;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.PurchaseResult;
import com.quasaza.chacha.app.data.product.LocalProduct;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.data.response.AllProductsLocalResponse;
import com.quasaza.chacha.app.data.response.GetStoreListResponse;
import com.quasaza.chacha.app.event.StorePurchaseSuccessMessageEvent;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.modules.billing.AllProductsHelper;
import com.quasaza.chacha.app.modules.billing.BuyProductHelper;
import com.quasaza.chacha.app.modules.billing.LocalProductsHelper;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.modules.billing.data.ProductInfo;
import com.quasaza.chacha.app.mvp.common.BasePaymentActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.databinding.DialogOneLifeLimitProductLayoutNewBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class OneLifeLimitTimeProductActivity extends BasePaymentActivity {
    private static final Logger LOGGER = LoggerFactory.getLogger("OneLifeLimitTimeProductActivity");
    private DialogOneLifeLimitProductLayoutNewBinding binding;
    private CountDownTimer countDownTimer;
    /**
     * First store product whose isLimitOneLife is set; null until the store list arrives, and its
     * price and gem fields may be overwritten by the local lookup.
     */
    private StoreGemProduct oneLifeProduct;
    /**
     * First entry of the local product lookup; showPrice reads it only when server prices are off.
     */
    private LocalProduct localProduct;
    /**
     * Filled asynchronously by loadCurrentUser; if it is still null when a purchase succeeds, the
     * balance update, event and screen result are all skipped.
     */
    private OldUser currentUser;
    private AppConstant.EnterSource enterSource;
    private Listener listener;

    private boolean purchasing;
    /**
     * Epoch millis at which the offer ends; stays zero until a non-permanent product loads, which
     * keeps onStart from starting a timer before then.
     */
    private long countDownEndTime;
    /**
     * Set by the availability callbacks just before loading; chooses the price source both in
     * loadStoreProduct and in showPrice.
     */
    private boolean usesServerPrices;

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Does nothing when no timer has been created yet.
     */
    private void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // The channel tag read here is sent with every analytics event this screen records, both
        // on load and on clicks.
        enterSource = AppConstant.EnterSource.fromString(getIntent().getStringExtra("STORE_CHANNEL"));
        super.onCreate(savedInstanceState);

        binding = DialogOneLifeLimitProductLayoutNewBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        long currentUserId = CurrentUserHelper.getInstance().getCurrentUid();
        // Stores the entry time under a per-user key, e.g. uid 42 gives the key
        // "ENTER_ONE_LIFE_LIMIT42".
        SharedPrefUtils.getInstance().putLong("ENTER_ONE_LIFE_LIMIT" + currentUserId, TimeUtil.getCurrentTime());

        // The user is fetched up front because a successful purchase needs the previous balance to
        // work out how many gems were added.
        loadCurrentUser();

        // Tapping the outer container and tapping the close image both go through close(), with
        // its double-click guard and analytics.
        binding.container.setOnClickListener(this::onBackgroundClick);
        binding.imageView.setOnClickListener(this::onCloseClick);
        binding.productItem.buyButton.setOnClickListener(this::onBuyButtonClick);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void loadStoreProduct() {
        // Runs once per availability callback; the product field is not reset between runs, so a
        // later run without a match keeps the product an earlier run found.
        AllProductsHelper.getInstance().getStoreList2(new BaseGetObjectCallback<GetStoreListResponse>() {
            @Override
            public void onFetched(GetStoreListResponse response) {
                if (response != null && response.getStoreList() != null) {
                    for (StoreGemProduct product : response.getStoreList()) {
                        // Only the first matching product is kept. If none matches and no earlier
                        // run set one, the screen finishes below.
                        if (product.isLimitOneLife()) {
                            oneLifeProduct = product;
                            break;
                        }
                    }
                }


                if (oneLifeProduct != null) {
                    LOGGER.debug("mOneLifeProduct = {}", oneLifeProduct);
                    StatisticUtils.create("DISCOUNT_POPUP_SHOW").addParam("source", enterSource.getTag())
                            .addParam("item_id", oneLifeProduct.getProductId()).track();

                    // Without server prices, the local lookup supplies the displayed price and gem
                    // counts for this single product id.
                    if (!usesServerPrices) {
                        List<String> list = new ArrayList<>();
                        list.add(oneLifeProduct.getProductId());
                        LocalProductsHelper.getInstance().loadProductsById(list, new BaseGetObjectCallback<AllProductsLocalResponse>() {
                            @Override
                            public void onFetched(AllProductsLocalResponse response) {
                                // The lookup may answer after the screen is gone, so nothing is
                                // touched then.
                                if (isViewClosed()) {
                                    return;
                                }

                                List<LocalProduct> localProducts = response.getLocalProducts();
                                if (localProducts != null && localProducts.size() > 0) {
                                    localProduct = localProducts.get(0);
                                    oneLifeProduct.setDollarPrice(localProduct.getDollarPrice());
                                    // Gem counts arrive as strings; a non-numeric value makes
                                    // Integer.parseInt throw NumberFormatException.
                                    oneLifeProduct.setGemcount(Integer.parseInt(localProduct.getGemCount()));
                                    oneLifeProduct.setExtraGem(Integer.parseInt(localProduct.getExtraGemCount()));
                                    oneLifeProduct.setItemCategory(localProduct.getItemCategory());
                                }

                                // Views are refreshed even when the lookup returns nothing, so the
                                // product still shows with its store values.
                                refreshViews();
                            }

                            @Override
                            public void onError(String error) {
                                if (isViewClosed()) {
                                    return;
                                }

                                refreshViews();
                            }
                        });
                    } else {
                        refreshViews();
                    }


                    // Only non-permanent offers get a countdown; the end time is read from the
                    // helper right after asking it to refresh.
                    if (!oneLifeProduct.isConstantOneLife()) {
                        OneLifeLimitProductHelper.getInstance().refreshFromServer();
                        countDownEndTime = OneLifeLimitProductHelper.getInstance().getEndAt();
                        startCountDown();
                    }
                } else {
                    finish();
                }
            }

            @Override
            public void onError(String errorMsg) {
                // On error the product is normally still null, so refreshViews draws nothing and
                // the screen stays open instead of finishing.
                LOGGER.error("getStoreList error:" + errorMsg);
                refreshViews();
            }
        });
    }

    private void hideCountDownView() {
        if (binding != null) {
            binding.productItem.countDownLayout.setVisibility(View.GONE);
        }
    }

    private void loadCurrentUser() {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                currentUser = user;
            }
        });
    }

    private void showProductViews() {
        binding.priceText.setVisibility(View.VISIBLE);
        binding.footerLayout.setBackground(getResources().getDrawable(R.drawable.bg_one_life_limit_product_header_new));
        binding.imageView.setVisibility(View.VISIBLE);
        binding.productItem.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Every asynchronous callback and view update checks this first, since bindings must not be
     * touched once the activity is unavailable.
     */
    private boolean isViewClosed() {
        return binding == null || ActivityUtil.isActivityUnavailable(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        // The timer stops while the screen is hidden; onStart rebuilds it from countDownEndTime,
        // so the remaining time is recomputed from the clock, not resumed.
        cancelCountDownTimer();
    }

    public void updateCountDownText(String text) {
        if (isViewClosed()) {
            return;
        }

        // Expects exactly three colon-separated parts, e.g. "01:23:45" fills the leading, middle
        // and trailing texts; any other shape leaves the display unchanged.
        String[] split = text.split(":");
        if (split == null || split.length != 3) {
            return;
        }
        if (binding != null) {
            binding.productItem.countDownLeadingText.setText(split[0]);
            binding.productItem.countDownMiddleText.setText(split[1]);
            binding.productItem.countDownTrailingText.setText(split[2]);
            binding.productItem.countDownLayout.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onPurchaseAvailable() {
        // Both availability callbacks set the price flag before loading, so the load and its price
        // display see the right source.
        usesServerPrices = true;
        loadStoreProduct();
    }

    @Override
    protected void onPurchaseUnavailable() {
        usesServerPrices = false;
        loadStoreProduct();
    }

    private void onBackgroundClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        close();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        close();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onBuyButtonClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        buy();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void startCountDown() {
        LOGGER.debug("startCount() :{} ", countDownEndTime);
        // The duration never drops below one second: an end time 5 s in the past still yields 1000
        // ms, after which onFinish hides the countdown. An end time 90 s ahead yields 90000 ms.
        long remaining = Math.max(countDownEndTime - System.currentTimeMillis(), 1000);

        // Any earlier timer is cancelled first so two timers never write to the same views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 10 ms; each tick passes hundredths of a second to the formatter, e.g. 90000
        // ms remaining becomes 9000.
        countDownTimer = new CountDownTimer(remaining, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                String timeString = TimeUtil.formatCountDown(millisUntilFinished / 10, 3);
                updateCountDownText(timeString);
            }

            @Override
            public void onFinish() {
                hideCountDownView();
            }
        }.start();
    }

    private void refreshViews() {
        LOGGER.debug("tryRefreshViews():mIsPurchaseReady = {},mInfo={},isViewClosed() ={}", usesServerPrices, oneLifeProduct, isViewClosed());
        // The product views appear only once a product exists and the screen is still open; until
        // then the layout keeps its initial state.
        if (oneLifeProduct != null && !isViewClosed()) {
            showProductViews();
            showPrice(oneLifeProduct);
        }
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        // A timer is only rebuilt after a non-permanent product has set an end time.
        if (countDownEndTime > 0) {
            startCountDown();
        }
        NBSAppInstrumentation.activityStartEndIns();
    }

    public void purchaseProduct(PayInfo item) {
        AnalyticsUtil.getInstance().logEventWithParam("LIMIT_DISCOUNT_POPUP", "action", "purchase");
        DwhAnalyticUtil.getInstance().logEventWith1Param("LIMIT_DISCOUNT_POPUP", "action", "purchase");
        // The store type is set to first_pay on the pay info before it goes to the purchase
        // helper.
        item.setStoreType(AppConstant.StoreType.first_pay.name());
        BuyProductHelper.getInstance().buyProduct(this, true, item, "COMBINE_EXTRA", new BuyProductHelper.Callback() {
            @Override
            public void onSuccess(PurchaseResult result) {
                // The result's money is treated as the new total balance. The gain is the new
                // total minus the cached balance, e.g. 500 after 350 gives 150.
                int inc = result.getMoney();
                if (currentUser == null) {
                    return;
                }
                LOGGER.debug("purchase success current :{}, before:{}", inc, currentUser.getMoney());
                inc = inc - currentUser.getMoney();
                currentUser.setMoney(result.getMoney());
                // The cached user is saved with the new total, and the posted event carries that
                // total rather than the gain.
                CurrentUserHelper.getInstance().set(currentUser, new BaseSetObjectCallback.SimpleCallback());
                StorePurchaseSuccessMessageEvent event = new StorePurchaseSuccessMessageEvent();
                event.setGemCount(result.getMoney());
                EventBus.getDefault().post(event);

                ProductInfo itemInfo = item.getItem();
                if (itemInfo instanceof StoreGemProduct) {
                    // The helper is told about the purchase before the closed-view check, so the
                    // offer state updates even if the screen has already gone.
                    OneLifeLimitProductHelper.getInstance().onProductPurchased(((StoreGemProduct) itemInfo).getOneLife());
                }
                if (isViewClosed()) {
                    return;
                }
                onPurchaseSuccess(inc);
            }

            @Override
            public void onFailed(String msg) {
                // After a failure, the close and buy views are made clickable again, but only
                // while the screen is still open.
                if (isViewClosed()) {
                    return;
                }
                enableButtons();
            }
        });
    }


    /**
     * Undoes the click blocking done in buy(), after restoring the default top bar.
     */
    public void enableButtons() {
        if (isViewClosed()) {
            return;
        }
        showDefaultTopBar();
        binding.imageView.setClickable(true);
        binding.productItem.buyButton.setClickable(true);
    }

    public void showPrice(StoreGemProduct goods) {
        LOGGER.debug("payInfo  = {}", goods);
        if (goods == null) {
            return;
        }

        // Server path: the discount text comes from the store price and discount. The gem count is
        // taken from oneLifeProduct rather than from the goods argument.
        if (usesServerPrices) {
            String discountNumString = StringUtil.formatPercentOf(goods.getStorePrice(), goods.getDiscount());
            int gemCount = oneLifeProduct.getGemcount();
            String newPriceString = goods.getStorePrice();
            String desc = ResourceUtil.getFormattedString(R.string.x_gems_pop_offers_provide, gemCount, newPriceString, discountNumString);

            // The new price is coloured and the third format argument is struck through; gem icons
            // are then sized to 20 dp.
            binding.productItem.descriptionText.setText(SpannableUtil.colorAndStrikethrough(desc, newPriceString,
                    ResourceUtil.getColor(R.color.guide_pre), discountNumString));
            SpannableUtil.applyGemIconsWithSize(binding.productItem.descriptionText, R.drawable.ic_gem_small, DensityUtil.dpToPx(20), DensityUtil.dpToPx(20));
        } else {
            // Local path: each price is its symbol joined to the amount, e.g. "$" and "9.99" give
            // "$9.99". If there is no local product, the description is left unchanged.
            if (localProduct != null) {
                String gemCount = localProduct.getGemCount();
                String oldPriceString = localProduct.getSymbool() + localProduct.getPrice();
                String newPriceString = localProduct.getSymbool() + localProduct.getDiscountPrice();
                String desc = ResourceUtil.getFormattedString(R.string.x_gems_pop_offers_provide, gemCount, newPriceString, oldPriceString);

                binding.productItem.descriptionText.setText(SpannableUtil.colorAndStrikethrough(desc, newPriceString,
                        ResourceUtil.getColor(R.color.guide_pre), oldPriceString));
                SpannableUtil.applyGemIconsWithSize(binding.productItem.descriptionText, R.drawable.ic_gem_small, DensityUtil.dpToPx(20), DensityUtil.dpToPx(20));
            }
        }
    }

    public void onPurchaseSuccess(int increasedGems) {
        if (isViewClosed()) {
            return;
        }
        // The listener, when set, hears of the purchase before the result is returned and the
        // screen finishes.
        if (listener != null) {
            listener.onPurchased();
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        purchasing = false;
    }

    public void buy() {
        // Repeated quick taps are ignored so one tap starts at most one purchase.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Without a loaded product a tap does nothing. The close image and buy button stay
        // unclickable until enableButtons runs after a failure.
        if (oneLifeProduct != null) {
            purchasing = true;
            purchaseProduct(new PayInfo(oneLifeProduct, enterSource.getTag()));
            binding.imageView.setClickable(false);
            binding.productItem.buyButton.setClickable(false);

            StatisticUtils.create("DISCOUNT_POPUP_CLICK")
                    .addParam("source", enterSource.getTag())
                    .addParam("result", "buy")
                    .addParam("item_id", oneLifeProduct != null ? oneLifeProduct.getProductId() : "null")
                    .track();
        }
    }

    public void close() {
        // Shares the double-click guard with buy(). The listener is notified and the timer
        // cancelled before finishing, and the close statistic is still recorded after finish().
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        AnalyticsUtil.getInstance().logEventWithParam("LIMIT_DISCOUNT_POPUP", "action", "close");
        DwhAnalyticUtil.getInstance().logEventWith1Param("LIMIT_DISCOUNT_POPUP", "action", "close");
        if (listener != null) {
            listener.onClosed();
        }
        cancelCountDownTimer();
        finish();

        StatisticUtils.create("DISCOUNT_POPUP_CLICK")
                .addParam("source", enterSource.getTag())
                .addParam("result", "close")
                .addParam("item_id", oneLifeProduct != null ? oneLifeProduct.getProductId() : "null")
                .track();
    }

    /**
     * Optional callbacks for the two ways the offer ends: a successful purchase or a close through
     * close().
     */
    public interface Listener {
        void onPurchased();

        void onClosed();
    }
}
