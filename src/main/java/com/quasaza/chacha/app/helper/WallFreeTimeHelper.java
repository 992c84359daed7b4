package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.util.SharedPrefUtils;

public class WallFreeTimeHelper {
    private Integer freeTimes;
    private String freeTimesKey;

    private static class LazyHolder {
        private static final WallFreeTimeHelper instance = new WallFreeTimeHelper();
    }

    public static WallFreeTimeHelper getInstance() {
        return LazyHolder.instance;
    }

    /**
     * Read once from a preferences key built from the uid, then cached. The cache is tied to
     * that key, so it is read again when the current uid changes.
     */
    public int getFreeTimes() {
        String key = "WALL_FREE_TIME_" + CurrentUserHelper.getInstance().getCurrentUid();
        if (freeTimes == null || !key.equals(freeTimesKey)) {
            freeTimes = SharedPrefUtils.getInstance().getInt(key);
            freeTimesKey = key;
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
        String key = "WALL_FREE_TIME_" + CurrentUserHelper.getInstance().getCurrentUid();
        this.freeTimes = freeTimes;
        this.freeTimesKey = key;
        SharedPrefUtils.getInstance().putInt(key, freeTimes);
    }
}
