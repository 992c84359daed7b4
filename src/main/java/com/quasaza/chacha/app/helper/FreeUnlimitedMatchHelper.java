/*
 * Keeps the current free unlimited match window, read from account info, and re-fetches it when
 * the window runs out. requestUnlimitedMatch fetches account info and passes the match, or null on
 * a null response or error, to updateMatch. updateMatch stores it, notifies the caller and calls
 * scheduleExpiry. When the countdown ends it re-requests with a null callback, so the cycle
 * repeats for as long as each fetched match ends in the future. All times are in seconds, compared
 * with TimeUtil.currentTimeSeconds().
 */
package com.quasaza.chacha.app.helper;

import android.os.CountDownTimer;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.FreeUnlimitedMatch;
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse;
import com.quasaza.chacha.app.util.TimeUtil;

public class FreeUnlimitedMatchHelper {
    /**
     * The last fetched window; null means no match is known, which makes isActive false and
     * getRemainingTime -1.
     */
    private FreeUnlimitedMatch match;
    private CountDownTimer timer;

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public static FreeUnlimitedMatchHelper getInstance() {
        return LazyHolder.instance;
    }

    public FreeUnlimitedMatchHelper() {
    }

    /**
     * Can go negative once the window has passed: an end of 1000 with a current time of 1010 gives
     * -10.
     */
    public long getRemainingTime() {
        if (match == null) {
            return -1;
        }
        return match.getFreeUnlimitedMatchEndAt() - TimeUtil.currentTimeSeconds();
    }

    public boolean isActive() {
        return match != null && match.getFreeUnlimitedMatchEndAt() > TimeUtil.currentTimeSeconds();
    }

    public void clear() {
        cancelTimer();
        match = null;
    }

    public void requestUnlimitedMatch(final BaseGetObjectCallback<FreeUnlimitedMatch> callback) {
        AccountInfoHelper.getInstance().fetchAccountInfo(new BaseGetObjectCallback<GetAccountInfoResponse>() {
            @Override
            public void onFetched(GetAccountInfoResponse response) {
                if (response != null) {
                    updateMatch(response.getFreeUnlimitedMatch(), callback);
                } else {
                    updateMatch(null, callback);
                }
            }

            @Override
            public void onError(String error) {
                updateMatch(null, callback);
            }
        }, "unlimited_match");
    }

    public void scheduleExpiry() {
        // Covers a null match and an expired one; any running timer is cancelled so no stale
        // re-fetch fires.
        if (!isActive() || getRemainingTime() <= 0) {
            cancelTimer();
            return;
        }
        // Remaining is read again here; 90 seconds gives a 90000 ms countdown that ticks every
        // second.
        long remaining = Math.max(getRemainingTime(), 1);
        if (timer != null) {
            timer.cancel();
        }
        // Re-fetches the match state once the remaining seconds have run out
        timer = new CountDownTimer(remaining * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                cancelTimer();
                // A null callback is allowed because updateMatch skips notification when the
                // callback is null.
                requestUnlimitedMatch(null);
            }
        };
        timer.start();
    }

    public void updateMatch(FreeUnlimitedMatch match, BaseGetObjectCallback<FreeUnlimitedMatch> callback) {
        this.match = match;
        if (callback != null) {
            // The callback sees the new value before expiry is rescheduled, and it may receive
            // null.
            callback.onFetched(match);
        }
        scheduleExpiry();
    }

    private static class LazyHolder {
        private static final FreeUnlimitedMatchHelper instance = new FreeUnlimitedMatchHelper();
    }
}
