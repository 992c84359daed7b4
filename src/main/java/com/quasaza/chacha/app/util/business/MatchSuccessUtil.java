/*
 * Counts successful matches in SharedPrefUtils at three levels: per partner uid for the current
 * day, overall for the current day, and an all-time total. recordPcgMatchSuccess and
 * recordMatchSuccess each read the stored time and count, then either continue or restart the
 * count before writing it back. recordMatchSuccess then posts onMatchesCountChanged to every
 * registered listener through ThreadExecutor.
 */
package com.quasaza.chacha.app.util.business;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.quasaza.chacha.app.util.TimeUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchSuccessUtil {

    private static final Logger logger = LoggerFactory.getLogger("TodayMatchSuccessUtil");

    // match to the same person count
    private static int pcgMatchSuccessCount;
    // match success count in one day
    private static int updateMatchSuccessCount;
    // total match success count
    private static int totalMatchSuccessCount = SharedPrefUtils.getInstance().getInt("TOTAL_MATCH_SUCCESS_COUNT");

    /**
     * Copy-on-write, so a listener added while notifyMatchesCountListeners is iterating does not
     * break the loop. Duplicates are kept and notified once per copy.
     */
    private static final List<MatchesCountListener> matchesCountListeners = new CopyOnWriteArrayList<>();

    public static int getUpdateMatchSuccessCount() {
        return updateMatchSuccessCount;
    }

    public static void addMatchesCountListener(MatchesCountListener listener) {
        matchesCountListeners.add(listener);
    }

    public static void recordPcgMatchSuccess(OldUser user) {
        long lastTime = SharedPrefUtils.getInstance().getLong("LAST_MATCH_PCG_TIME_" + user.getUid());
        int lastSuccessCount = SharedPrefUtils.getInstance().getInt("MATCH_PCG_SUCCESS_TIME_" + user.getUid());
        // The stored time is written only on the first match of a new day, so it marks the start
        // of the daily count. If TimeUtil.isToday accepts it, the count continues (stored 2 gives
        // 3); otherwise the count restarts at 1.
        if (TimeUtil.isToday(lastTime)) {
            pcgMatchSuccessCount = lastSuccessCount + 1;
        } else {
            pcgMatchSuccessCount = 1;
            SharedPrefUtils.getInstance().putLong("LAST_MATCH_PCG_TIME_" + user.getUid(), System.currentTimeMillis());
        }
        SharedPrefUtils.getInstance().putInt("MATCH_PCG_SUCCESS_TIME_" + user.getUid(), pcgMatchSuccessCount);
    }

    public static void recordMatchSuccess() {
        long lastTime = SharedPrefUtils.getInstance().getLong("LAST_UPDATE_MATCH_SUCCESS_TIME");
        int lastSuccessCount = SharedPrefUtils.getInstance().getInt("LAST_UPDATE_MATCH_SUCCESS_COUNT");
        if (TimeUtil.isToday(lastTime)) {
            updateMatchSuccessCount = lastSuccessCount + 1;
        } else {
            updateMatchSuccessCount = 1;
            SharedPrefUtils.getInstance().putLong("LAST_UPDATE_MATCH_SUCCESS_TIME", System.currentTimeMillis());
        }
        SharedPrefUtils.getInstance().putInt("LAST_UPDATE_MATCH_SUCCESS_COUNT", updateMatchSuccessCount);
        // The total is read from preferences once, when the class initialises. After that it is
        // incremented in memory and the new value is written back.
        SharedPrefUtils.getInstance().putInt("TOTAL_MATCH_SUCCESS_COUNT",++totalMatchSuccessCount);
        notifyMatchesCountListeners();
    }

    private static void notifyMatchesCountListeners() {
        for (MatchesCountListener listener : matchesCountListeners) {
            // Each callback is posted through ThreadExecutor instead of being called directly on
            // the thread that recorded the match.
            ThreadExecutor.post(listener::onMatchesCountChanged);
        }
    }

    public interface MatchesCountListener {
        void onMatchesCountChanged();
    }
}
