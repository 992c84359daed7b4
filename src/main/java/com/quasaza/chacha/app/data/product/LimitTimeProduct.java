/*
 * Store product with a time limit. The countdown comes from JSON, while the end time and started
 * flag are set through setters.
 */
package com.quasaza.chacha.app.data.product;

import com.google.gson.annotations.SerializedName;

public class LimitTimeProduct extends StoreGemProduct {
    @SerializedName("countdown")
    private int countdown;
    private long endAt;
    private boolean hasStart;

    public int getCountdown() {
        return countdown;
    }

    /**
     * Returns milliseconds left. Once endAt is set, it returns endAt minus the current time, which
     * turns negative after the deadline. While endAt is 0, countdown seconds are scaled instead,
     * e.g. countdown 90 gives 90000.
     */
    public long getDuring() {
        return endAt != 0 ? endAt - System.currentTimeMillis() : countdown * 1000L;
    }

    public long getEndAt() {
        return endAt;
    }

    public boolean hasStart() {
        return hasStart;
    }

    public void setEndAt(long endAt) {
        this.endAt = endAt;
    }

    public void setHasStart(boolean hasStart) {
        this.hasStart = hasStart;
    }

    @Override
    public String toString() {
        return "LimitTimeProduct{" +
                "countdown=" + countdown +
                ", endAt=" + endAt +
                ", hasStart=" + hasStart +
                "} " + super.toString();
    }
}
