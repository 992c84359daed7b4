/*
 * Shows one discounted limited-time gem product as a full-screen activity with a countdown.
 * onCreate reads the offer from AllProductsHelper and finishes at once if it is missing; otherwise
 * it sizes and starts the timer, and the timer finishes the activity when it expires. The
 * onPurchaseAvailable and onPurchaseUnavailable hooks set isVisible, which chooses between the
 * price text and the buy button and decides whether a tap can pay. A buy tap disables the button,
 * stops the countdown and pays through ProductCombineHelper. Success stores the new gem total on
 * the cached user, posts events and finishes; an error re-enables the button.
 */
package com.quasaza.chacha.app.mvp.limittimestore;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.PurchaseResult;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.data.response.BreakLimitProductsResponse;
import com.quasaza.chacha.app.event.StorePurchaseSuccessMessageEvent;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.modules.billing.AllProductsHelper;
import com.quasaza.chacha.app.modules.billing.ProductCombineHelper;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.mvp.common.BasePaymentActivity;
import com.quasaza.chacha.app.mvp.discover.dispatch.handlers.BreakLimitTimeProductHandler;
import com.quasaza.chacha.app.mvp.store.adapter.PayInfoAdapter;
import com.quasaza.chacha.app.mvp.vipstore.CommonTopBarEvent;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.MainHandlerUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.databinding.DialogOneLifeLimitProductLayoutBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class BreakLimitTimeProductActivity extends BasePaymentActivity {
    private static final Logger logger = LoggerFactory.getLogger(BreakLimitTimeProductActivity.class.getSimpleName());
    /**
     * True once a purchase is reported available; it shows the buy button instead of the price and
     * lets purchaseProduct start a payment.
     */
    private boolean isVisible;
    /**
     * Loaded once in onCreate; while null, refreshViews and purchaseProduct do nothing.
     */
    private BreakLimitProductsResponse limitInfo;
    private Listener listener;
    private boolean timerRunning = false;
    private CountDownTimer countDownTimer;
    /**
     * Default of 10 s, replaced by setDuration with the offer's seconds.
     */
    private long durationMillis = 10 * 1000;
    private DialogOneLifeLimitProductLayoutBinding binding;
    /**
     * Filled asynchronously; if it is still null when a purchase succeeds, the balance update is
     * skipped.
     */
    private OldUser currentUser;
    private boolean purchasing;

    /**
     * Cancelling the timer keeps its onFinish from closing the activity, for example in the middle
     * of a payment; the countdown row is then hidden.
     */
    private void stopCountDown() {
        timerRunning = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        hideCountDownView();
    }

    private void hideCountDownView() {
        if (binding == null) return;
        binding.firstLinearLayout.setVisibility(View.GONE);
    }

    /**
     * Exceptions from the helper are swallowed, so a failed load leaves limitInfo null and takes
     * the finish path. A response of 30 seconds gives 30000 ms; zero or less falls back to 10000
     * in setDuration.
     */
    private void loadLimitProduct() {
        try {
            limitInfo = AllProductsHelper.getInstance().getBreakLimitResponse();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (limitInfo == null || limitInfo.getProduct() == null) {
            //数据为空
            finish();
            return;
        }
        setDuration(limitInfo.getSecond() * 1000);
        // The user arrives through a callback, possibly after the screen is already shown.
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                currentUser = user;
            }
        });
    }
    /**
     * True when the binding is not inflated yet or the activity is no longer usable; it guards
     * every UI write made from timers and payment callbacks.
     */
    private boolean isViewFinished() {
        return binding == null || ActivityUtil.isActivityUnavailable(this);
    }

    private void onBackgroundClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        handleClose();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        closeDialog();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onBuyClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        purchaseProduct();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Any earlier timer is cancelled first, so only one runs at a time. With a non-positive
     * duration nothing starts, and the row stays as laid out.
     */
    private void startCountDown() {
        logger.debug("start()");

        if (durationMillis <= 0) {
            logger.error("start() failed : mDuring = {}", durationMillis);
            return;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(durationMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so 9400 ms left shows "9s".
                long second = millisUntilFinished / 1000;
                String countText = second + "s";
                updateCountDownText(countText);
            }


            @Override
            public void onFinish() {
                // Expiry closes the screen without calling the listener or logging a close event.
                finish();
            }
        };
        countDownTimer.start();
        timerRunning = true;
    }

    /**
     * When a purchase is available, the discount goes into the stroked title and the buy button
     * replaces the price; otherwise the price shows and the button hides. The footer and subtitle
     * are always hidden.
     */
    private void refreshViews() {
        logger.debug("tryRefreshViews():mInfo={},isViewClosed() ={}", limitInfo, isViewFinished());
        if (limitInfo != null && !isViewFinished()) {
            bindProductView(limitInfo.getProduct());

            if (isVisible) {
                binding.strokeTitleText.setText(limitInfo.getProduct().getDiscount());
            }
            binding.footerText.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.GONE);
            binding.priceText.setVisibility(isVisible ? View.GONE : View.VISIBLE);
            binding.confirmButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onPurchaseAvailable() {
        isVisible = true;
        refreshViews();
    }


    @Override
    protected void onPurchaseUnavailable() {
        isVisible = false;
        refreshViews();
    }


    /**
     * Undoes purchaseProduct after a failed payment: it restores the default top bar and makes the
     * button clickable again.
     */
    public void enableBuyButton() {
        if (isViewFinished()) return;
        showDefaultTopBar();
        binding.confirmButton.setClickable(true);
    }


    /**
     * Logs the purchase to both analytics sinks and tags the pay info with the match_break store
     * type. Both payment callbacks switch to the main thread before they touch the user or the
     * views.
     */
    public void startPurchase(PayInfo info) {
        AnalyticsUtil.getInstance().logEventWithParam("LIMIT_DISCOUNT_POPUP", "action", "purchase");
        DwhAnalyticUtil.getInstance().logEventWith1Param("LIMIT_DISCOUNT_POPUP", "action", "purchase");
        info.setStoreType(AppConstant.StoreType.match_break.name());
        ProductCombineHelper.pay(this, info, "COMBINE_EXTRA", new BaseSetObjectCallback<PurchaseResult>() {
            @Override
            public void onFinished(PurchaseResult purchaseResult) {
                ThreadExecutor.runOnMainThread(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        // The result's money is used as the new total balance. With 100 gems
                        // before and 150 returned, diff is 50, and that is the amount shown in the
                        // success message.
                        final int changed = purchaseResult.getMoney();
                        Integer current = changed;
                        // Without a cached user no difference can be computed, so nothing is
                        // updated and the activity stays open.
                        if (currentUser == null) {
                            NBSRunnableInstrumentation.sufRunMethod(this);
                            return;
                        }
                        logger.debug("purchase success current :{}, before:{}", current, currentUser.getMoney());

                        final int diff = changed - currentUser.getMoney();

                        currentUser.setMoney(current);
                        CurrentUserHelper.getInstance().set(currentUser, new BaseSetObjectCallback.SimpleCallback());

                        StorePurchaseSuccessMessageEvent successMessageEvent = new StorePurchaseSuccessMessageEvent();
                        successMessageEvent.setGemCount(current);
                        // Posted before the view check, so other screens get the new total even if
                        // this activity is already gone.
                        EventBus.getDefault().post(successMessageEvent);
                        if (isViewFinished()) {
                            NBSRunnableInstrumentation.sufRunMethod(this);
                            return;
                        }
                        onPurchaseFinished(diff);
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }

            @Override
            public void onError(String message) {
                ThreadExecutor.runOnMainThread(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        if (isViewFinished()) {
                            NBSRunnableInstrumentation.sufRunMethod(this);
                            return;
                        }
                        enableBuyButton();
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }
        });
    }

    /**
     * Fills the view_product card through the store list's ViewHolder. A formatted percent, when
     * there is one, replaces the raw discount text and is struck through. An empty result shows
     * the raw discount with the paint flags cleared.
     */
    public void bindProductView(StoreGemProduct product) {
        logger.debug("payInfo  = {}", product);
        if (product == null) return;

        PayInfoAdapter.ViewHolder vh = new PayInfoAdapter.ViewHolder(findViewById(R.id.view_product));
        vh.cardView.setCardElevation(0);

        vh.labelText.setVisibility(View.GONE);
        String discountText = StringUtil.formatPercentOf(product.getStorePrice(), product.getDiscount());
        vh.discountText.setText(TextUtils.isEmpty(discountText)? product.getDiscount() : discountText);
        if (TextUtils.isEmpty(discountText)) {
            vh.discountText.getPaint().setFlags(0);
        } else {
            vh.discountText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        vh.gemCountText.setText(String.valueOf(product.getGemcount()));
        vh.gemIcon.setImageResource(R.drawable.ic_common_diamond_small);
        vh.storePriceText.setText(String.valueOf(product.getStorePrice()));
        // Best or hot cards are pulled up 10 dp, and their clipping is turned off. The hot tag
        // wins over the best tag: in the hot branch the best tag's visibility is left as it is.
        if (product.isBest() || product.getIsHot()) {
            MarginUtil.setMargins(vh.contentLayout, 0, DensityUtil.dpToPx(-10), 0, 0);
        } else {
            MarginUtil.setMargins(vh.contentLayout, 0, 0, 0, 0);
        }
        if (product.getIsHot()) {
            vh.cardView.setClipToOutline(false);
            vh.hotTag.setVisibility(View.VISIBLE);
        } else {
            vh.hotTag.setVisibility(View.GONE);
            if (product.isBest()) {
                vh.cardView.setClipToOutline(false);
                vh.bestTag.setVisibility(View.VISIBLE);
            } else {
                vh.bestTag.setVisibility(View.GONE);
            }
        }
        // The card's click does nothing beyond instrumentation, so tapping it never starts a
        // purchase; only the confirm button does.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * The success message is posted 300 ms later on the main handler, so it still goes out after
     * this activity finishes. BreakLimitTimeProductHandler is marked disabled, and the listener is
     * told before finish().
     */
    public void onPurchaseFinished(int changed) {
        if (isViewFinished()) return;

        MainHandlerUtil.postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // The message is formatted with the gem difference, and 3000 is passed as the
                // event's duration.
                CommonTopBarEvent event = new CommonTopBarEvent(
                        R.drawable.ic_common_diamond_small, ResourceUtil.getFormattedString(R.string.store_gem_purchase_success_content, changed), 3000);
                EventBus.getDefault().post(event);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 300);

        BreakLimitTimeProductHandler.setDisabled(true);

        binding.confirmButton.setClickable(true);

        if (listener != null) {
            listener.onPurchaseSuccess();
        }
        finish();
    }

    /**
     * Adds a double-click guard before closeDialog, which runs its own guard as well.
     */
    public void handleClose() {
        if (DoubleClickUtil.isDoubleClick()) return;
        closeDialog();
    }

    /**
     * Does nothing while a purchase is unavailable. The button is disabled and the countdown
     * stopped before paying, so neither a second tap nor timer expiry can interrupt the payment.
     */
    public void purchaseProduct() {
        if (DoubleClickUtil.isDoubleClick()) return;
        if (limitInfo == null) return;

        if (isVisible) {
            binding.confirmButton.setClickable(false);
            stopCountDown();
            purchasing = true;
            startPurchase(new PayInfo(limitInfo.getProduct(), AppConstant.EnterSource.limited_product.getTag()));
        }
    }


    /**
     * Logs the close to both analytics sinks, notifies the listener, then stops the timer and
     * finishes.
     */
    public void closeDialog() {
        if (DoubleClickUtil.isDoubleClick()) return;

        AnalyticsUtil.getInstance().logEventWithParam("LIMIT_DISCOUNT_POPUP", "action", "close");
        DwhAnalyticUtil.getInstance().logEventWith1Param("LIMIT_DISCOUNT_POPUP", "action", "close");

        if (listener != null) {
            listener.onClosed();
        }
        stopCountDown();
        finish();
    }

    /**
     * Non-positive durations become 10000 ms, so the timer always has a positive length.
     */
    public void setDuration(long duration) {
        this.durationMillis = duration > 0 ? duration : 10000;
    }

    /**
     * An empty string hides the countdown row; any other text shows it.
     */
    public void updateCountDownText(String countdown) {
        if (isViewFinished()) return;
        if (binding != null) {
            binding.titleText.setText(countdown);
            binding.firstLinearLayout.setVisibility(TextUtils.isEmpty(countdown) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * onPurchaseSuccess fires just before finishing after a successful payment. onClosed fires
     * only on a user close, not when the timer expires.
     */
    public interface Listener {
        void onPurchaseSuccess();

        void onClosed();
    }

    /**
     * Touch events are passed to the gesture instrumentation, then handled normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The binding must be inflated before loadLimitProduct and startCountDown, because
     * isViewFinished treats a null binding as a closed view. The background, the close image and
     * the confirm button map to close-with-guard, close and buy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = DialogOneLifeLimitProductLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadLimitProduct();
        startCountDown();
        binding.contentLayout.setOnClickListener(v -> onBackgroundClick(v));
        binding.imageView.setOnClickListener(v -> onCloseClick(v));
        binding.confirmButton.setOnClickListener(v -> onBuyClick(v));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the purchasing flag once the activity is torn down.
        purchasing = false;
    }

    /**
     * This lifecycle override and the ones after it only wrap the superclass call in
     * instrumentation.
     */
    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }
}
