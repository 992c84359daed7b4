/*
 * Keeps a single time-limited discount coupon for the signed-in account, restored from shared
 * preferences or fetched from the account service, and shares it with the UI. initialize() stores
 * the coupon, starts a countdown from its duration and activates it: the coupon is persisted,
 * listeners hear onActivated and onShowChanged(true), and the LiveData is updated. Each countdown
 * tick pushes formatted text to listeners and the open dialog; when the timer finishes, reset()
 * clears every piece of state and the saved copy, as logout and invalidate() also do. While a
 * coupon is active, applyDiscount() and getDiscountedPrice() reduce prices by its percentage.
 */
package com.quasaza.chacha.app.mvp.callcopoun;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AccountCoupon;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.mvp.limittimestore.IDiscoverLimitProduct;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.MainHandlerUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CallCouponHelper implements IDiscoverLimitProduct {
    private Logger logger = LoggerFactory.getLogger(CallCouponHelper.class);

    /**
     * Created lazily on the first addListener; synchronized so add and remove calls from different
     * threads don't corrupt the list.
     */
    private List<Listener> listeners;
    private CountDownTimer countDownTimer;
    private final MutableLiveData<AccountCoupon> couponLiveData = new MutableLiveData<>(null);

    private AccountCoupon coupon;

    private long countDownDuration;
    /**
     * Last formatted countdown text, kept so addListener can replay it to a listener that
     * registers between ticks.
     */
    private String countDownText;

    private CallCouponDialog dialog;

    private boolean active;
    /**
     * True while the coupon dialog is on screen; triggerShow uses it so the entry point isn't
     * shown behind the dialog.
     */
    private boolean dialogShowing;
    /**
     * Guards refreshCoupon so only one account-coupon request is in flight at a time.
     */
    private boolean refreshing;

    private void notifyCouponReady() {
        if (listeners != null) {
            for (Listener listener : listeners) {
                listener.onActivated();
            }
        }
    }

    /**
     * Persisting the coupon, including its auto-shown flag, lets the private constructor restore
     * it when the process restarts.
     */
    private void saveCoupon() {
        if (coupon != null) {
            SharedPrefUtils.getInstance().putString("CALL_COUPON_INFO", GsonConverter.toJson(coupon));
        }
    }

    private void notifyShowChanged(boolean show) {
        logger.debug("setListenerShow(): show = {}", show);
        // Always posted to the main thread, so callers on any thread can change entry-point
        // visibility.
        MainHandlerUtil.runOnMainThread(() -> {
			if (listeners != null) {
                // iterate over a copy so listeners may unregister during the callback
                for (Listener listener : new ArrayList<>(listeners)) {
                    listener.onShowChanged(show);
                }
            }
        });
    }

    private void startCountDown() {
        logger.debug("startCountDown()");
        // Cancels any earlier timer so only one countdown drives the ticks and the final reset.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (countDownDuration <= 0) {
            logger.error("start() failed : mDuring = {}", countDownDuration);
            return;
        }

        // Ticks every 10 seconds (the interval is in milliseconds) until countDownDuration
        // elapses, then onFinish expires the coupon through reset().
        countDownTimer = new CountDownTimer(countDownDuration, 10 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String countDownText = TimeUtil.formatCountDown(millisUntilFinished, 3);

                updateCountDown(countDownText);
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
        countDownTimer.start();
    }

    private void updateCountDown(String countDownText) {
        notifyCountDownText(countDownText);
        if (dialog != null && dialog.isAdded()) {
            dialog.updateCountdown(countDownText);
        }
    }

    /**
     * Returns every field to its empty state: stops the timer, hides the entry point, dismisses
     * the dialog even after state was saved, publishes null and deletes the persisted coupon.
     */
    private void reset() {
        countDownDuration = 0L;
        active = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        notifyShowChanged(false);
        if (dialog != null && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
        dialog = null;
        dialogShowing = false;
        coupon = null;
        couponLiveData.postValue(null);
        countDownText = null;
        clearSavedCoupon();
    }

    private void clearSavedCoupon() {
        SharedPrefUtils.getInstance().remove("CALL_COUPON_INFO");
    }

    public static CallCouponHelper getInstance() {
        return LimitTimePopHelperLazyHolder.instance;
    }

    /**
     * The holder class is initialised on the first getInstance() call, so the constructor's
     * restore-or-fetch work runs then and only once.
     */
    private static class LimitTimePopHelperLazyHolder {
        private static final CallCouponHelper instance = new CallCouponHelper();
    }

    /**
     * Returns the price unchanged unless an active coupon with a positive duration exists.
     */
    public static int getDiscountedPrice(int price) {
        return getInstance().hasValidCoupon() ? getInstance().applyDiscount(price) : price;
    }

    public void onLogOut() {
        logger.debug("onLogOut()");
        reset();
    }


    private void notifyCountDownText(String countDownText) {
        this.countDownText = countDownText;
        if (listeners != null) {
            // Goes to every registered listener, so a text replayed from addListener also reaches
            // listeners that already had it.
            for (Listener listener : listeners) {
                listener.onCountDownTick(countDownText);
            }
        }
    }

    /**
     * Runs after startCountDown in initialize, so listeners are told the coupon is active only
     * once its timer is running.
     */
    private void activate() {
        saveCoupon();
        active = true;
        notifyCouponReady();
        notifyShowChanged(true);
    }

    public void refreshCoupon(boolean sale) {
        if (refreshing) {
            return;
        }
        // The request is started from the main thread; off-main calls are re-posted and return at
        // once.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            MainHandlerUtil.post(() -> refreshCoupon(sale));
            return;
        }
        refreshing = true;
        AccountInfoHelper.getInstance().getAccountCoupon(sale, new BaseGetObjectCallback<AccountCoupon>() {

            @Override
            public void onFetched(AccountCoupon data) {
                logger.debug("refresh AccountCoupon:{}", data);
                // Only coupons with a positive duration are applied, so a null or expired response
                // leaves the current coupon untouched; applying one also records a claim event and
                // sets the backpack notice flag.
                if (data != null && data.getDuring() > 0) {
                    StatisticUtils statistic = StatisticUtils.create("COUPON_CLAIM");
                    statistic.addParam("coupon_id", String.valueOf(data.getId()));
                    statistic.track();
                    initialize(data);
                    SharedPrefUtils.getInstance().putBoolean("MY_BACKPACK_NOTICE", true);
                }
                refreshing = false;
            }

            @Override
            public void onError(String message) {
                logger.error("refresh onError:{}", message);
                refreshing = false;
            }
        });
    }

    /**
     * Returns true only when the coupon has never been auto-shown and showDialog was therefore
     * called; otherwise it shows the entry point if no dialog is open.
     */
    public boolean triggerShow(final Activity context) {
        logger.debug("triggerShow()");
        if (coupon == null) {
            return false;
        }
        boolean show;
        if (!coupon.hasAutoShown()) {
            showDialog(context);
            show = true;
        } else if (!dialogShowing) {
            notifyShowChanged(true);
            show = false;
        } else {
            show = false;
        }
        return show;
    }

    @Override
    public void addListener(Listener listener) {
        if (listeners == null) {
            listeners = Collections.synchronizedList(new ArrayList<Listener>());
        }
        listeners.add(listener);
        // Brings a late listener up to date with the current countdown text and active state right
        // away.
        if (!TextUtils.isEmpty(countDownText)) {
            notifyCountDownText(countDownText);
        }
        if (isActive()) {
            listener.onActivated();
        }
    }

    @Override
    public void showDialog(final Activity context) {
        logger.debug("showDialog()");
        if (!hasValidCoupon()) {
            return;
        }

        // The dialog is created once and reused; its dismiss callback clears dialogShowing and
        // brings the entry point back.
        if (dialog == null) {
            dialog = new CallCouponDialog();
            dialog.setListener(new CallCouponDialog.Listener() {

                @Override
                public void onDismissed() {
                    dialogShowing = false;
                    notifyShowChanged(true);
                }
            });
        }
        dialog.setCoupon(coupon);
        if (!dialog.isAdded()) {
            try {
                // Needs a FragmentActivity; a failed cast or show is reported to Crashlytics and
                // the method returns before any state changes.
                dialog.show(((FragmentActivity) context).getSupportFragmentManager(), dialog.getClass().getSimpleName());
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                logger.error("showDialog()", e);
                return;
            }
        }
        // Hides the entry point while the dialog is up and marks the coupon auto-shown, saving it
        // so triggerShow won't pop it again after a restart.
        notifyShowChanged(false);
        dialogShowing = true;
        coupon.setHasAutoShown(true);
        saveCoupon();
    }

    @Override
    public void removeListener(Listener listener) {
        // The listener is told to hide before it is removed, so it isn't left showing an entry
        // point it will no longer update.
        listener.onShowChanged(false);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Returns -1 when no coupon is held.
     */
    public long getCouponId() {
        return coupon != null ? coupon.getId() : -1;
    }

    public int getDiscount() {
        return coupon != null ? coupon.getDiscount() : 0;
    }

    public int applyDiscount(final int rawRate) {
        int rate = rawRate;
        // Discounts outside 1..100 are ignored; the result rounds up, e.g. rawRate 99 at 15% gives
        // ceil(99 * 85 / 100) = ceil(84.15) = 85.
        if (coupon != null && coupon.getDiscount() > 0 && coupon.getDiscount() <= 100) {
            rate = (int) Math.ceil(rawRate * (100 - coupon.getDiscount()) / 100d);
        }
        return rate;
    }

    public LiveData<AccountCoupon> getCouponLiveData() {
        return couponLiveData;
    }

    public void initialize(AccountCoupon info) {
        // Re-posted to the main thread so the CountDownTimer and listener callbacks are created
        // and run there.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            MainHandlerUtil.post(() -> initialize(info));
            return;
        }
        logger.debug("initialize(): info = {}", info);
        coupon = info;
        couponLiveData.postValue(coupon);
        // The duration is used directly as the timer length in milliseconds.
        countDownDuration = coupon.getDuring();
        startCountDown();
        activate();
    }

    public void invalidate() {
        logger.debug("invalid()");
        reset();
    }

    public boolean isActive() {
        return active;
    }

    public boolean hasValidCoupon() {
        return active && coupon != null && coupon.getDuring() > 0;
    }

    /**
     * Restores a persisted coupon with more than 1000 ms of duration; otherwise, or when parsing
     * fails, it asks the server for the coupon.
     */
    private CallCouponHelper() {
        AccountCoupon pendingInfo = null;
        String serialized = SharedPrefUtils.getInstance().getString("CALL_COUPON_INFO");
        if (!TextUtils.isEmpty(serialized)) {
            try {
                pendingInfo = GsonConverter.fromJson(serialized, AccountCoupon.class);
            } catch (Exception e) {
                logger.error("restoreFromLocal(): failed", e);
            }
        }
        if (pendingInfo != null && pendingInfo.getDuring() > 1000) {
            initialize(pendingInfo);
        } else {
            refreshCoupon(false);
        }
    }
}
