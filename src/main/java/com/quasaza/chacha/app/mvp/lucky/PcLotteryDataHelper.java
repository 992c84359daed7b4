package com.quasaza.chacha.app.mvp.lucky;

import android.os.CountDownTimer;

import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.RangersAppLogUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared singleton that compares a use count with a remotely configured limit and runs a cool-down
 * timer between uses.
 */
public class PcLotteryDataHelper {

    private static final Logger LOG = LoggerFactory.getLogger("PcLotteryDataHelper");
    // use this timer to schedule a callback for cool down
    private CountDownTimer timer;
    private List<LuckDataListener> listeners;
    protected boolean enabled;
    protected int count;
    private boolean ready = true;
    /**
     * Holds 10 only until reset() loads the remote value.
     */
    protected long cooldownSeconds = 10;
    protected long perCallLimit = 1000;

    public PcLotteryDataHelper() {
        // Remote values are read once, when the single instance is built.
        initData();
    }

    private int getCount() {
        return count;
    }

    public static PcLotteryDataHelper getInstance() {
        return PcLotteryDataHelperLazyHolder.INSTANCE;
    }

    /**
     * Class initialisation creates the instance exactly once, on the first getInstance call.
     */
    private static class PcLotteryDataHelperLazyHolder {
        private static final PcLotteryDataHelper INSTANCE = new PcLotteryDataHelper();
    }

    public boolean isEnabled() {
        getLogger().debug("ShowPcLotteryOrNOt(): enable = {},perCallLimit = {}", enabled, perCallLimit);
        // A limit of zero or below turns the feature off whatever the flag says.
        return enabled && perCallLimit > 0;
    }

    /**
     * Register an data listener to get call back until reach limit
     *
     * @param dataListener listener which implements {@link LuckDataListener}
     */
    public void addListener(LuckDataListener dataListener) {
        if (listeners == null) {
            // The loops iterate over a snapshot, so a listener may remove itself inside a
            // callback without disturbing the loop.
            listeners = new CopyOnWriteArrayList<>();
        }

        listeners.add(dataListener);
    }

    /**
     * Check status of limitation.
     * If reached, it would trigger {@link LuckDataListener#onLimitReached()}
     * If not, it would trigger {@link LuckDataListener#onWaiting()} first and start the cool down count down.
     */
    public void checkLimit() {
        // Reaching the limit exactly counts, e.g. limit 3 with count 3. The running timer is
        // cancelled, so no onFinish follows, and ready keeps its last value.
        if (getCount() >= perCallLimit) {
            if (timer != null) {
                timer.cancel();
            }
            if (listeners != null) {
                for (LuckDataListener listener : listeners) {
                    listener.onLimitReached();
                }
            }
        } else {
            if (listeners != null) {
                for (LuckDataListener listener : listeners) {
                    listener.onWaiting();
                }
            }
            // Below the limit, listeners get onWaiting first, then a fresh cool-down starts.
            startCountDown(cooldownSeconds);
        }

    }

    protected Logger getLogger() {
        return LOG;
    }

    protected void initData() {
        perCallLimit = FirebaseRemoteConfigHelper.getInstance().getPcLotteryPerCallLimit();
        enabled = RangersAppLogUtil.getInstance().isPcLotteryEnabled();
        getLogger().debug("initData(): enable = {},perCallLimit = {}", enabled, perCallLimit);
    }

    public boolean isReady() {
        return ready;
    }

    public void removeListener(LuckDataListener dataListener) {
        if (listeners == null || dataListener == null) {
            return;
        }

        listeners.remove(dataListener);
    }

    /**
     * Reset count and restart count down.
     */
    public void reset() {
        count = 0;
        // Reloading here overrides any value set through setCooldownSeconds.
        cooldownSeconds = FirebaseRemoteConfigHelper.getInstance().getPcLotteryCooldownSeconds();
        startCountDown(cooldownSeconds);
    }

    /**
     * Set cool down seconds
     *
     * @param seconds the seconds to cool down
     */
    public void setCooldownSeconds(int seconds) {
        // Zero or negative values are ignored, so the previous cool-down stays.
        if (seconds > 0) {
            cooldownSeconds = seconds;
        }
    }

    protected void startCountDown(long cooldownSeconds) {
        // Only one timer runs at a time. A replaced timer never delivers its onFinish.
        if (timer != null) {
            timer.cancel();
        }

        // Converts seconds to milliseconds and ticks every second, e.g. 10 s → 10000 ms, giving
        // about ten ticks.
        timer = new CountDownTimer(cooldownSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // ready turns false on the first tick, not when the countdown starts, so isReady()
                // can still report true just after startCountDown.
                ready = false;
                String formatted = TimeUtil.formatCountDownTime(millisUntilFinished);
                if (listeners != null) {
                    for (LuckDataListener listener : listeners) {
                        listener.onTick(formatted);
                    }
                }
            }

            @Override
            public void onFinish() {
                ready = true;
                if (listeners != null) {
                    for (LuckDataListener listener : listeners) {
                        listener.onFinish();
                    }
                }
            }
        };
        timer.start();
    }

    public void incrementCount() {
        // Nothing checks the limit here; only checkLimit compares count against perCallLimit.
        count++;
    }
}
