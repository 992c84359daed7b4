/*
 * Counts today's likes and swipes through a process-wide singleton. bindUser must run before any
 * other method, because every counter reads and writes the bound OldUser, and a null user throws.
 * The getters reset both counts first when the stored clear time is not today. Every change is
 * then copied onto the user fetched from CurrentUserHelper and saved with setCurrentUser.
 */
package com.quasaza.chacha.app.mvp.nearby.helper;

import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;

public class SwipeTimesHelper {
    private OldUser currentUser;

    private static SwipeTimesHelper instance;

    private SwipeTimesHelper() {
    }

    public static SwipeTimesHelper getInstance() {
        if (instance == null) {
            // Lazy double-checked creation, locked on SharedPrefUtils.class rather than on this
            // class.
            synchronized (SharedPrefUtils.class) {
                if (instance == null) {
                    instance = new SwipeTimesHelper();
                }
            }
        }
        return instance;
    }

    public void increaseLikeTimes() {
        // getLikeTimes applies the day reset first, so the first like of a new day stores 1, not
        // yesterday's count plus one.
        currentUser.setTodayLikeTimes(getLikeTimes() + 1);
        syncToCurrentUser();
        // Equality means the limit events fire only on the like that brings the count to exactly
        // the remote limit. With a limit of 50, that is the 50th like; the 51st logs nothing.
        if (currentUser.getTodayLikeTimes() == FirebaseRemoteConfigHelper.getInstance().getNearbyLikeLimit()) {
            AnalyticsUtil.getInstance().logEvent("NEARBY_LIKE_LIMITED");
            DwhAnalyticUtil.getInstance().logEvent("NEARBY_LIKE_LIMITED");
        }
    }

    public void increaseSwipeTimes() {
        currentUser.setTodaySwipeTimes(getSwipeTimes() + 1);
        syncToCurrentUser();
    }

    public void decreaseSwipeTimes() {
        // Reads the stored count without the day check that getSwipeTimes applies, and sets no
        // floor, so a count of 0 becomes -1.
        currentUser.setTodaySwipeTimes(currentUser.getTodaySwipeTimes() - 1);
        syncToCurrentUser();
    }

    public void resetDailyCounts() {
        currentUser.setTodayLikeTimes(0);
        currentUser.setTodaySwipeTimes(0);
        // Stamping the current time makes isNotToday false for the rest of the day, so the counts
        // are not reset again until the next day.
        currentUser.setNearby_last_swipe_clear_data(System.currentTimeMillis());
        syncToCurrentUser();
    }

    private void resetIfExpired() {
        if (TimeUtil.isNotToday(currentUser.getNearby_last_swipe_clear_data())) {
            resetDailyCounts();
        }
    }

    public int getRemainingLikeTimes() {
        // Example: a limit of 50 with 48 likes gives 2, and 55 likes gives 0 through the max.
        return Math.max((int) (FirebaseRemoteConfigHelper.getInstance().getNearbyLikeLimit() - getLikeTimes()), 0);
    }

    public int getLikeTimes() {
        resetIfExpired();
        return currentUser.getTodayLikeTimes();
    }

    public int getSwipeTimes() {
        resetIfExpired();
        return currentUser.getTodaySwipeTimes();
    }

    public synchronized SwipeTimesHelper bindUser(OldUser oldUser) {
        currentUser = oldUser;
        // A user bound on a new day starts with zeroed counts, and those are synced at once.
        if (TimeUtil.isNotToday(oldUser.getNearby_last_swipe_clear_data())) {
            resetDailyCounts();
        }
        return this;
    }

    public void syncToCurrentUser() {
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                // Runs whenever the fetch completes. It copies the bound user's three fields onto
                // the fetched user, then saves that user.
                user.setNearby_last_swipe_clear_data(currentUser.getNearby_last_swipe_clear_data());
                user.setTodaySwipeTimes(currentUser.getTodaySwipeTimes());
                user.setTodayLikeTimes(currentUser.getTodayLikeTimes());
                CurrentUserHelper.getInstance().setCurrentUser(user, new BaseSetObjectCallback.SimpleCallback<>());
            }
        });
    }
}
