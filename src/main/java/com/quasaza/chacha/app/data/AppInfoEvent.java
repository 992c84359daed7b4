/*
 * Describes one timed app event, read from the JSON fields start_time, end_time and key, and tells
 * whether it is running now.
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.util.TimeUtil;
import com.google.gson.annotations.SerializedName;

public class AppInfoEvent {
    @SerializedName("start_time")
    private long startTime;
    @SerializedName("end_time")
    private long endTime;
    @SerializedName("key")
    private String key;

    public long getEndTime() {
        return endTime;
    }

    public String getKey() {
        return key;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Active in the half-open window start ≤ now < end, so at now equal to endTime the event is
     * already over; the clock is read once for each bound.
     */
    public boolean isActive() {
        return TimeUtil.getCurrentTimeMillis() >= getStartTime() && TimeUtil.getCurrentTimeMillis() < getEndTime();
    }

    /**
     * Needs both a running window and an exact, case-sensitive key match; a null key gives false.
     */
    public boolean isChristmas2022Event() {
        return isActive() && "chrismas2022".equals(getKey());
    }

    public boolean isFifa2022Event() {
        return isActive() && "FIFA2022".equals(getKey());
    }
}
