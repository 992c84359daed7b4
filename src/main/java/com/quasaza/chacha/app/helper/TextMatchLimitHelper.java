package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.TextMatchTimeLimit;
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse;
import com.quasaza.chacha.app.event.TextMatchLimitEvent;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * The text match limit from the account info: while it is on, a user has a number of free
 * matches (the remaining times) and a match beyond them costs. Nothing is known (no limit, no
 * times) until a fetch or setter supplies it. The times are counted per day, so a value fetched on
 * an earlier day has expired.
 */
public class TextMatchLimitHelper {
    private static final String NODE = "text_match_time_limit";

    private volatile TextMatchTimeLimit timeLimit;
    private volatile long updatedAt;

    private static class LazyHolder {
        private static final TextMatchLimitHelper INSTANCE = new TextMatchLimitHelper();
    }

    public static TextMatchLimitHelper getInstance() {
        return LazyHolder.INSTANCE;
    }

    public boolean isLimited() {
        return timeLimit != null && timeLimit.isLimit();
    }

    public int getRemainingTimes() {
        return timeLimit == null ? 0 : timeLimit.getTimes();
    }

    public int getFreeTimes() {
        return getRemainingTimes();
    }

    public boolean hasFreeTimes() {
        return getFreeTimes() > 0;
    }

    /**
     * A match is free when there is no limit or free times remain.
     */
    public boolean canUse() {
        return !isLimited() || hasFreeTimes();
    }

    public boolean isMatchFree() {
        return canUse();
    }

    /**
     * Stores the limit and tells subscribers (TextMatchLimitEvent); the callback, if any, gets it.
     */
    public void setTimeLimit(TextMatchTimeLimit timeLimit, BaseGetObjectCallback<TextMatchTimeLimit> callback) {
        this.timeLimit = timeLimit;
        this.updatedAt = System.currentTimeMillis();
        EventBus.getDefault().post(new TextMatchLimitEvent());
        if (callback != null) {
            callback.onFetched(timeLimit);
        }
    }

    public void fetchTimeLimit(BaseGetObjectCallback<TextMatchTimeLimit> callback) {
        AccountInfoHelper.getInstance().fetchAccountInfo(new BaseGetObjectCallback<GetAccountInfoResponse>() {
            @Override
            public void onFetched(GetAccountInfoResponse response) {
                if (response == null) {
                    if (callback != null) {
                        callback.onError("no account info");
                    }
                    return;
                }
                setTimeLimit(response.getTextMatchTimeLimit(), callback);
            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onError(message);
                }
            }
        }, NODE);
    }

    public void refreshTimeLimit(BaseGetObjectCallback<TextMatchTimeLimit> callback) {
        fetchTimeLimit(callback);
    }

    /**
     * The stored limit while it is from today, else a fresh one.
     */
    public void fetchTimeLimitIfExpired(BaseGetObjectCallback<TextMatchTimeLimit> callback) {
        if (timeLimit != null && isToday(updatedAt)) {
            if (callback != null) {
                callback.onFetched(timeLimit);
            }
            return;
        }
        fetchTimeLimit(callback);
    }

    private static boolean isToday(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
