/*
 * Decides when to pop one-life product offers from the discover screen. The constructor sorts the
 * given products into a constant product, taken only when multi one-life is enabled, and a limit
 * product. accepts routes second-stage events to the limit product and first-stage or pop events
 * to the constant product. handleEvent runs the matching check and stores the result for
 * isPending. The handler registers on the default EventBus and clears both products after any
 * store purchase, which makes accepts false for every event; destroy unregisters it.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.event.StorePurchaseSuccessMessageEvent;
import com.quasaza.chacha.app.modules.billing.AllProductsHelper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverFirstStageEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverTwoStageEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.StageOnePopEvent;
import com.quasaza.chacha.app.mvp.limittimestore.OneLifeLimitProductHelper;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.business.MatchSuccessUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OneLifeProductHandler implements BaseEventHandler {
    private static final Logger logger = LoggerFactory.getLogger("OneLifeLimitTimeProductHandler");
    /**
     * Null until first needed in shouldShowConstantPopup, and shared by all instances. Once set,
     * any later call that finds a popup since the limit end returns false.
     */
    private static Boolean constantPopupChecked;

    private DiscoverContract.Presenter presenter;
    private DiscoverContract.View view;
    private StoreGemProduct constantProduct;
    private StoreGemProduct limitProduct;

    private boolean oneLifeShowing;

    public OneLifeProductHandler(DiscoverContract.View view, DiscoverContract.Presenter presenter, @NonNull List<StoreGemProduct> products) {
        this.presenter = presenter;
        this.view = view;
        // If several products qualify for the same slot, the last one in the list is kept.
        for (StoreGemProduct product : products) {
            if (product.isOneLife()) {
                if (product.isConstantOneLife() && AllProductsHelper.getInstance().isMultiOneLifeEnabled()) {
                    constantProduct = product;
                    logger.debug("mConstantProduct = {}", product);
                } else {
                    limitProduct = product;
                    logger.debug("mLimitProduct = {}", product);
                }
            }
        }
        EventBus.getDefault().register(this);
    }

    private boolean shouldShowConstantPopup() {
        if (constantProduct != null && OneLifeLimitProductHelper.getInstance().hasLimitProduct()) {
            // True when the last constant popup is at or after the limit product's end time. For
            // example, a popup at 500 with an end at 400 enters the guarded branch, while a popup
            // at 300 falls through and shows at once.
            final boolean poppedSinceLimitEnd = SharedPrefUtils.getInstance().getLong("LAST_CONSTANT_PRODUCT_POPUP_AT") >= SharedPrefUtils.getInstance().getLong("ONE_LIFE_LIMIT_PRODUCT_END_AT");
            if (poppedSinceLimitEnd) {
                //只在首次检查时可能弹出
                if (constantPopupChecked == null) {
                    // True when the last popup was not on the same day, which lets this first
                    // check show it. The static cache means this branch is evaluated once for the
                    // process.
                    constantPopupChecked = !TimeUtil.isWithinSameDay(SharedPrefUtils.getInstance().getLong("LAST_CONSTANT_PRODUCT_POPUP_AT"));
                    if (!constantPopupChecked) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            // Stamps the current time, which the comparison above reads on the next call.
            SharedPrefUtils.getInstance().putLong("LAST_CONSTANT_PRODUCT_POPUP_AT", System.currentTimeMillis());
            return true;
        }
        return false;
    }

    private boolean shouldShowAutoPopup(@NotNull EnterDiscoverTwoStageEvent notifyDataSetChangedEvent) {
        if (!notifyDataSetChangedEvent.isStageSix()) {
            return false;
        }
        // Once the flag is stored below, every later call returns false here.
        if (SharedPrefUtils.getInstance().getBoolean("SHOWN_ONELIFE_LIMIT_ATUO")) {
            return false;
        }
        final int updateMatchSuccessCount = MatchSuccessUtil.getUpdateMatchSuccessCount();
        // With no match successes nothing is shown and the flag stays unset, so a later stage-six
        // event can still show the popup after a match succeeds.
        if (updateMatchSuccessCount < 1) {
            oneLifeShowing = false;
            return false;
        }
        SharedPrefUtils.getInstance().putBoolean("SHOWN_ONELIFE_LIMIT_ATUO", true);
        return true;
    }

    @Override
    public boolean isPending(BaseEvent event) {
        return oneLifeShowing;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        // Events of any other type leave oneLifeShowing as the previous call left it.
        if (event instanceof EnterDiscoverTwoStageEvent) {
            oneLifeShowing = shouldShowAutoPopup((EnterDiscoverTwoStageEvent) event);
        } else if (event instanceof EnterDiscoverFirstStageEvent || event instanceof StageOnePopEvent) {
            oneLifeShowing = shouldShowConstantPopup();
        }
        return oneLifeShowing;
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public boolean accepts(BaseEvent event) {
        // A limit product alone accepts only second-stage events; a constant product alone accepts
        // only first-stage and pop events.
        return (limitProduct != null && (event instanceof EnterDiscoverTwoStageEvent)) ||
                (constantProduct != null && (event instanceof EnterDiscoverFirstStageEvent || event instanceof StageOnePopEvent));
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseSuccess(StorePurchaseSuccessMessageEvent event) {
        limitProduct = null;
        constantProduct = null;
    }
}
