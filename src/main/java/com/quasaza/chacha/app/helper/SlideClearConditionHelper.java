/*
 * Runs a single app-wide timer that flips a clear state after a period without activity and tells
 * a listener when the state changes. start binds a Handler and a listener and arms the timer. hide
 * variants set the state to not clear, notify if asked, and re-arm the timer. When the timer
 * fires, the state becomes clear and the listener is notified. Every scheduling step removes all
 * pending handler messages first, so at most one timeout is pending.
 */
package com.quasaza.chacha.app.helper;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SlideClearConditionHelper {
    public interface Listener {
        void onStateChanged(boolean isClear);
    }

    private Logger logger = LoggerFactory.getLogger(getClass());

    private @Nullable Handler handler;
    private @Nullable Listener listener;

    private long delayMs;

    /**
     * Starts false and returns to false on reset, so a fresh start begins in the not-clear state.
     */
    private boolean isSlideClear = false;

    public static SlideClearConditionHelper getInstance() {
        return LazyHolder.instance;
    }

    private void hideAfterDelay(long delay, boolean shouldNotify) {
        setState(false, shouldNotify);
        scheduleHide(delay);
    }

    private void scheduleHide(long delay) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // The value set through setDelay is multiplied by 1000, and 0 falls back to 15. With
            // no setting, the wait is 15000 ms; with setDelay(20) and holdFor(3000), it is 20000 +
            // 3000 = 23000 ms. Before start, or after reset, handler is null and nothing is
            // scheduled.
            handler.postDelayed(hideRunnable, (delayMs == 0 ? 15 : delayMs) * 1000 + delay);
        }
    }

    private void setState(boolean isClear, boolean shouldNotify) {
        // Repeating the current state is a no-op, so the listener hears only real transitions.
        if (isSlideClear == isClear) {
            return;
        }
        isSlideClear = isClear;
        if (listener != null && shouldNotify) {
            listener.onStateChanged(isClear);
        }
    }

    private Runnable hideRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            setState(true, true);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    public void reset() {
        cancelPendingHide();
        handler = null;
        listener = null;
        isSlideClear = false;
    }

    //只改变状态，不通知listener
    public void show() {
        setState(true, false);
    }

    public void start(Listener listener) {
        reset();
        // The Handler has no explicit Looper, so start must run on a thread that has one, and the
        // timeout runs on that thread.
        handler = new Handler();
        this.listener = listener;
        scheduleDefaultHide();
    }

    public void hide() {
        hideAfterDelay(0, true);
    }

    public void hideDelayed(long delay) {
        hideAfterDelay(delay, true);
    }

    public void cancelPendingHide() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void hideSilently() {
        hideAfterDelay(0, false);
    }

    public void setDelay(long delayMs) {
        this.delayMs = delayMs;
    }

    public void scheduleDefaultHide() {
        scheduleHide(0);
    }

    // ------------------------------------------------------------------------------------------
    // The events callers report, under their names: activity shows the controls again and
    // restarts the timer; an open keyboard, input or view keeps them shown until it closes; a
    // request to keep them longer adds its time (ms) to the timer.

    public void onMessageReceived() {
        hide();
    }

    public void onInteraction() {
        hide();
    }

    public void onUserInteraction() {
        hide();
    }

    public void markInteraction() {
        hide();
    }

    public void resetClearTimer() {
        hide();
    }

    public void onKeyboardShown() {
        hide();
        // hide arms a new timer, and this call removes it again. The controls stay in the
        // not-clear state with nothing pending until onViewHidden or scheduleDefaultHide re-arms
        // the timer.
        cancelPendingHide();
    }

    public void onInputShown() {
        onKeyboardShown();
    }

    public void onViewShown() {
        onKeyboardShown();
    }

    public void onViewHidden() {
        scheduleDefaultHide();
    }

    public void onPreviewCardHidden() {
        scheduleDefaultHide();
    }

    public void holdFor(long delay) {
        hideDelayed(delay);
    }

    public void pauseSlideClear(long delay) {
        hideDelayed(delay);
    }

    public void postponeClear(long delay) {
        hideDelayed(delay);
    }

    public void clear() {
        reset();
    }

    public void release() {
        reset();
    }

    private static class LazyHolder {
        private static final SlideClearConditionHelper instance = new SlideClearConditionHelper();
    }
}
