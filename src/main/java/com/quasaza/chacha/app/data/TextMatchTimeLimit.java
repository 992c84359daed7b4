/*
 * Gson model of a limit flag and a times count; both default to false and 0 when absent, and
 * setters let callers change either.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class TextMatchTimeLimit {
    @SerializedName("limit")
    private boolean limit;
    @SerializedName("times")
    private int times;

    public int getTimes() {
        return times;
    }

    public boolean isLimit() {
        return limit;
    }

    public void setLimit(boolean limit) {
        this.limit = limit;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
