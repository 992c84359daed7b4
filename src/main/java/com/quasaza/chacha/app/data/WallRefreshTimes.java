/*
 * Holds a pair of counts, total and times, filled by Gson or by the constructor.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class WallRefreshTimes {

    @SerializedName("total")
    private int total;

    @SerializedName("times")
    private int times;

    /**
     * Both arguments are stored as given; nothing keeps times between 0 and total.
     */
    public WallRefreshTimes(int total, int times) {
        this.total = total;
        this.times = times;
    }

    public int getTimes() {
        return times;
    }

    public int getTotal() {
        return total;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
