/*
 * Keeps the current unlimited-match state from the account info and drives a one-second countdown
 * to its end time for registered Listener objects. fetchMatchInfo loads the state, and
 * applyMatchResp stores it and restarts the countdown. When the timer finishes it fetches again,
 * so a renewed end time restarts the cycle, while a missing or expired one leaves listeners told
 * that the feature is inactive.
 */
package com.quasaza.chacha.app.helper;

import android.os.CountDownTimer;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.UnlimitedMatchResp;
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class UnlimitedMatchHelper {
    /**
     * Last applied response; null means no info, which isActive and isSubscribed both read as
     * false.
     */
    private UnlimitedMatchResp matchResp;

    /**
     * Created on the first addListener; duplicates are not filtered, so a listener added twice is
     * notified twice.
     */
    private List<Listener> listeners;

    private CountDownTimer countDownTimer;

    private static class LazyHolder {
        private static final UnlimitedMatchHelper instance = new UnlimitedMatchHelper();
    }

    public static UnlimitedMatchHelper getInstance() {
        return UnlimitedMatchHelper.LazyHolder.instance;
    }

    public void addListener(Listener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    private void notifyActiveChanged(boolean active){
        if(listeners!=null){
            for(Listener listener :listeners){
                listener.onActiveChanged(active);
            }
        }
    }

    private void notifyCountdownText(String countdown){
        if(listeners!=null){
            for(Listener listener :listeners){
                listener.onCountdownText(countdown);
            }
        }
    }

    public boolean isActive(){
        // The end time is compared with TimeUtil.currentTimeSeconds, so getEndAt is read in
        // seconds.
        return matchResp!=null&& matchResp.getEndAt()>TimeUtil.currentTimeSeconds();
    }

    /**
     * Returns seconds, not milliseconds: the end time minus now, or -1 without a response.
     * startCountdown multiplies it by 1000.
     */
    public long getRemainingMillis(){
        if(matchResp==null){
            return -1;
        }
        return matchResp.getEndAt()- TimeUtil.currentTimeSeconds();
    }

    public void startCountdown(){
        // An inactive or expired state stops any running timer and tells listeners the feature is
        // inactive.
        if (!isActive()|| getRemainingMillis()<=0) {
            stopTimer();
            return;
        }
        long leftSecond = getRemainingMillis();
        leftSecond = Math.max(leftSecond, 1);
        // Cancelling the previous timer keeps a single countdown running when a response is
        // applied again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Example: an end time 90 seconds away gives a 90000 ms timer ticking every 1000 ms. Each
        // tick re-sends active=true and the remaining whole seconds, about 90, then 89, formatted
        // by TimeUtil.formatSeconds.
        countDownTimer = new CountDownTimer(leftSecond * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                notifyActiveChanged(true);
                long second = millisUntilFinished / 1000;
                String displayTime = TimeUtil.formatSeconds(second, 4, true);
                notifyCountdownText(displayTime);
            }

            @Override
            public void onFinish() {
                // At the end listeners get active=false. A refetch with no callback then either
                // restarts the countdown for a new end time or leaves it stopped.
                stopTimer();
                fetchMatchInfo(null);
            }
        };
        countDownTimer.start();
    }

    private void stopTimer(){
        notifyActiveChanged(false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public boolean isSubscribed() {
        return matchResp != null && matchResp.isSubscription();
    }

    /**
     * The caller's callback runs before the countdown starts, so it sees the new response before
     * any listener update.
     */
    public void applyMatchResp(UnlimitedMatchResp resp, BaseGetObjectCallback<UnlimitedMatchResp> callback) {
        this.matchResp = resp;
        if (callback != null) {
            callback.onFetched(resp);
        }
        startCountdown();
    }

    /**
     * A null response or an error applies null, which clears the stored state and notifies
     * inactive; the callback then receives null.
     */
    public void fetchMatchInfo(BaseGetObjectCallback<UnlimitedMatchResp> callback) {
        AccountInfoHelper.getInstance().fetchAccountInfo(new BaseGetObjectCallback<GetAccountInfoResponse>() {
            @Override
            public void onFetched(GetAccountInfoResponse response) {
                if (response != null) {
                    applyMatchResp(response.getUnlimitedMatchResp(), callback);
                } else {
                    applyMatchResp(null, callback);
                }
            }

            @Override
            public void onError(String msg) {
                applyMatchResp(null, callback);
            }
        }, "unlimited_match");
    }

    public void setSessionTimes(int sessionTimes) {
        // No-op when no response is held.
        if (matchResp == null) {
            return;
        }
        matchResp.setSessionTimes(sessionTimes);
    }

    /**
     * Drops the match info, stops the countdown and resets the stored end-dialog flag to false.
     */
    public void clear() {
        // Cancelled without stopTimer, which would notify listeners from the logout thread.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        matchResp = null;
        SharedPrefUtils.getInstance().putBoolean(
                "NEED_SHOW_UNLIMITED_MATCH_END_DIALOG",false);
    }

    /**
     * Receives the formatted countdown on each tick, and active-state changes from both ticks and
     * stops.
     */
    public interface Listener{
        void onCountdownText(String text);
        void onActiveChanged(boolean active);
    }
}
