package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.util.SharedPrefUtils;

public class WallFreeTimeHelper {
    private Integer freeTimes;

    private static class LazyHolder {
        private static final WallFreeTimeHelper instance = new WallFreeTimeHelper();
    }

    public static WallFreeTimeHelper getInstance() {
        return LazyHolder.instance;
    }

    /**
     * Read once from a preferences key built from the uid, then cached. The cache is not tied to
     * the uid, so it holds until setFreeTimes runs.
     */
    public int getFreeTimes() {
        if (freeTimes == null) {
            freeTimes = SharedPrefUtils.getInstance().getInt("WALL_FREE_TIME_" +
                    CurrentUserHelper.getInstance().getCurrentUid());
        }
        return freeTimes;
    }

    public boolean hasFreeTime() {
        return getFreeTimes() > 0;
    }

    /**
     * Updates the cache and the current user's stored value together.
     */
    public void setFreeTimes(int freeTimes) {
        this.freeTimes = freeTimes;
        SharedPrefUtils.getInstance().putInt("WALL_FREE_TIME_" +
                CurrentUserHelper.getInstance().getCurrentUid(), freeTimes);
    }
}
