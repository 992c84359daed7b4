/*
 * Keeps at most one time-limited offer for the whole process, runs its countdown and decides when
 * the offer dialog or the entry listeners are shown. initialize stores an offer. The offer becomes
 * ready at once when its store details are valid; otherwise it becomes ready after a
 * purchase-service state callback, which may fetch store details first. triggerShow opens the
 * dialog while the offer has not started, or else re-enables the listeners, and starts a timer
 * whose ticks go to listeners and dialog. When the timer finishes it calls reset. The offer is
 * saved to shared preferences on readiness and start, and the constructor restores it.
 */
package com.quasaza.chacha.app.mvp.limittimestore;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.product.LimitTimeProduct;
import com.quasaza.chacha.app.modules.billing.IPurchaseHelper;
import com.quasaza.chacha.app.modules.billing.PurchaseHelper;
import com.quasaza.chacha.app.modules.billing.data.ProductDetailsWrapper;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.quasaza.chacha.app.util.TimeUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LimitTimeProductHelper implements IDiscoverLimitProduct {
    private Logger log = LoggerFactory.getLogger(this.getClass());
    /**
     * Created lazily as a synchronized list on the first addListener.
     */
    private List<IDiscoverLimitProduct.Listener> listeners;
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds, taken from the offer's duration; zero means nothing to
     * count.
     */
    private long remainingDuration;
    private boolean timerRunning;
    private LimitTimeProductDialog dialog;
    private boolean productReady;
    private boolean dialogShowing;
    private LimitTimeProduct product;
    /**
     * Kept so reset can unregister it if the state callback never arrived.
     */
    private IPurchaseHelper.StateListener purchaseStateListener;

    public static LimitTimeProductHelper getInstance() {
        return LimitTimePopHelperLazyHolder.INSTANCE;
    }

    @Override
    public void addListener(IDiscoverLimitProduct.Listener listener) {
        if (listeners == null) {
            listeners = Collections.synchronizedList(new ArrayList<>());
        }
        listeners.add(listener);
        if (isProductReady()) {
            // A listener added after the offer is ready is refreshed immediately instead of
            // waiting for the next readiness.
            listener.onRefresh();
        }
    }

    @Override
    public void removeListener(IDiscoverLimitProduct.Listener listener) {
        // Hides the listener's entry before dropping it, even when no list exists yet.
        listener.onEnabledChanged(false);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    private void notifyShowListeners(boolean show) {
        log.debug("setListenerShow(): show = {}", show);
        if (ListUtil.isEmpty(listeners)) {
            return;
        }
        for (IDiscoverLimitProduct.Listener l: listeners) {
            // Enabled-state changes are posted through ThreadExecutor, while countdown text and
            // refresh calls run directly on the caller's thread.
            ThreadExecutor.post(() -> notifyShow(l, show));
        }

    }

    private static void notifyShow(IDiscoverLimitProduct.Listener l, boolean show) {
        l.onEnabledChanged(show);
    }

    private void notifyCountdown(String text) {
        if (listeners != null) {
            for (IDiscoverLimitProduct.Listener l: listeners) {
                l.onTextChanged(text);
            }
        }
    }

    private void startTimer() {
        log.debug("start()");
        // A zero or negative duration starts nothing.
        if (remainingDuration <= 0) {
            log.error("start() failed : mDuring = {}", remainingDuration);
            return;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Any earlier timer is cancelled first so only one counts down. Ticks come every 300 ms,
        // and the finish callback clears the whole offer.
        countDownTimer = new CountDownTimer(remainingDuration, 300) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateCountdown(TimeUtil.formatDuration(millisUntilFinished));
            }
            @Override
            public void onFinish() {
                LimitTimeProductHelper.this.reset();
            }
        };
        countDownTimer.start();
        timerRunning = true;
        // For example, 3600000 ms remaining sets the end one hour from now. hasStart makes later
        // triggerShow calls skip the dialog.
        product.setEndAt(System.currentTimeMillis() + remainingDuration);
        product.setHasStart(true);
        saveProduct();
    }

    private void updateCountdown(String text) {
        notifyCountdown(text);
        if (dialog != null) {
            dialog.setCountdownText(text);
        }
    }

    private void reset() {
        remainingDuration = 0;
        timerRunning = false;
        productReady = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        notifyShowListeners(false);
        // A dialog with a purchase in progress stays on screen; it dismisses itself on success.
        if (dialog != null && !dialog.isPurchasing() && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
        dialog = null;
        dialogShowing = false;
        product = null;
        clearSavedProduct();
        // Unregisters the one-shot state listener in case it has not fired yet.
        PurchaseHelper.getInstance().removeStateListener(purchaseStateListener);
    }

    private void onProductReady() {
        // Saved before the flag is set, so listeners that react to the refresh see a persisted
        // offer.
        saveProduct();
        productReady = true;
        notifyReady();
    }

    private void notifyReady() {
        if (listeners != null) {
            for (IDiscoverLimitProduct.Listener l: listeners) {
                l.onRefresh();
            }
        }
    }

    private void restoreFromLocal() {
        String cache = SharedPrefUtils.getInstance().getString("LIMIT_TIME_PRODUCT_INFO");
        if (!TextUtils.isEmpty(cache)) {
            try {
                LimitTimeProduct info = GsonConverter.fromJson(cache, LimitTimeProduct.class);
                // Only offers with a positive duration are restored; parse failures are logged and
                // the cache is left in place.
                if (info != null && info.getDuring() > 0) {
                    initialize(info);
                }
            } catch (Exception e) {
                log.error("restoreFromLocal(): failed", e);
            }
        }
    }

    private void saveProduct() {
        if (product != null) {
            SharedPrefUtils.getInstance().putString("LIMIT_TIME_PRODUCT_INFO",
                    GsonConverter.toJson(product));

        }
    }

    private void clearSavedProduct() {
        SharedPrefUtils.getInstance().remove("LIMIT_TIME_PRODUCT_INFO");
    }

    private void fetchProductPrice() {
        if (product == null) {
            return;
        }

        PurchaseHelper.getInstance().queryProductDetails(false, new BaseGetObjectCallback<List<ProductDetailsWrapper>>() {
                @Override
                public void onFetched(List<ProductDetailsWrapper> skuDetailsList) {
                        // The offer may have been reset while the query was running.
                        if (product == null) {
                            return;
                        }
                        Map<String, ProductDetailsWrapper> map = new HashMap<>();
                        for (ProductDetailsWrapper details : skuDetailsList) {
                            map.put(details.getProductId(), details);
                        }
                        ProductDetailsWrapper details = map.get(product.getProductId());
                        // When the store does not return this id, the offer is still marked ready
                        // with its existing data.
                        if (details != null) {
                            product.setProductDetails(details);
                        }
                        onProductReady();
                    }

                @Override
                public void onError(String tips) {
                        // On error the offer is dropped without a full reset, and productReady
                        // stays false.
                        product = null;
                        log.error("fetchPrice(): error = {}", tips);
                        FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException(tips));
                    }
            }, product.getProductId());
    }

    public void showDialog(Activity activity) {
        log.debug("showDialog()");

        // Created once and reused until reset drops the reference.
        if (dialog == null) {
            dialog = new LimitTimeProductDialog();
            dialog.setListener(new LimitTimeProductDialog.Listener() {
                    @Override
                    public void onPurchased() {
                            reset();
                        }

                    @Override
                    public void onClosed() {
                            // Closing brings the entry points back only while the countdown runs.
                            dialogShowing = false;
                            if (timerRunning) {
                                notifyShowListeners(true);
                            }
                        }
                });
        }
        dialog.initialize(product);
        // Shows only if not already added; failures, including a host that is not a
        // FragmentActivity, are recorded instead of thrown.
        if (!dialog.isAdded()) {
            try {
                dialog.show(((FragmentActivity) activity).getSupportFragmentManager(),
                        dialog.getClass().getSimpleName());
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                log.error("showDialog()", e);
            }
        }
        // Entry points stay hidden while the dialog is up.
        notifyShowListeners(false);
        dialogShowing = true;
    }

    public boolean isProductReady() {
        return productReady;
    }

    public void onLogOut() {
        log.debug("onLogOut()");
        reset();
    }

    public boolean triggerShow(Activity activity) {
        log.debug("triggerShow()");
        if (product == null) {
            return false;
        }
        boolean show = false;
        // An offer opens the dialog until startTimer marks it as started. After that, only the
        // entry points are shown, and only when no dialog is open.
        if (!product.hasStart()) {
            showDialog(activity);
            show = true;
        } else {
            if (!dialogShowing) {
                notifyShowListeners(true);
            }
        }
        // The dialog opens before the timer starts, so the first trigger still sees hasStart
        // false.
        if (remainingDuration > 0 && !timerRunning) {
            startTimer();
        }
        return show;
    }

    public void initialize(LimitTimeProduct info) {
        log.debug("initialize(): info = {}", info);
        // A new offer is ignored while a countdown is running.
        if (timerRunning) {
            log.error("has already start");
            return;
        }

        product = info;
        remainingDuration = info.getDuring();
        timerRunning = false;

        if (info.isValidate()) {
            onProductReady();
        } else {
            // One-shot listener: waits for the purchase service state before loading store prices
            purchaseStateListener = new IPurchaseHelper.StateListener() {
                    @Override
                    public void onStateChanged(boolean ready) {
                            // Fires once. Ready means store details are fetched first; not ready
                            // marks the offer ready with its current data, so the dialog falls
                            // back to local prices.
                            PurchaseHelper.getInstance().removeStateListener(this);
                            if (ready) {
                                if (product == null) {
                                    return;
                                }
                                if (!productReady) {
                                    fetchProductPrice();
                                }
                            } else {
                                if (product != null && !productReady) {
                                    onProductReady();
                                }
                            }
                        }
                };
            PurchaseHelper.getInstance().addStateListener(purchaseStateListener);
        }
    }

    /**
     * The first getInstance call restores any saved offer.
     */
    private LimitTimeProductHelper() {
        restoreFromLocal();
    }

    /**
     * The holder class is initialized on first access, which the JVM makes thread-safe.
     */
    private static class LimitTimePopHelperLazyHolder {
        private static final LimitTimeProductHelper INSTANCE = new LimitTimeProductHelper();
    }
}
