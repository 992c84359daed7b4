/*
 * Holds a region VIP record parsed from JSON: a gem count and an expiry value that Gson reads from
 * expire_at into end.
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.util.TimeUtil;
import com.google.gson.annotations.SerializedName;

public class RegionVip {
    @SerializedName("gems")
    private int gems;

    @SerializedName("expire_at")
    private long end;

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public int getGems() {
        return gems;
    }

    public void setGems(int gems) {
        this.gems = gems;
    }

    public boolean isRegionVip() {
        long expire = getEnd();
        // An end of zero or below means no VIP. Otherwise end must exceed the value TimeUtil.l()
        // returns.
        return expire > 0 && expire > TimeUtil.l();
    }

    public int getLastDays() {
        // Adds one to the value TimeUtil.p returns for end, so a result of 0 becomes 1.
        int dayDelta = TimeUtil.p(end);
        return dayDelta + 1;
    }

    @Override
    public String toString() {
        return "RegionVip{" +
                "gems=" + gems +
                ", end=" + end +
                '}';
    }
}
