/*
 * Parses the cost reply of a match start: the top-level "money" and "gem_type", a nested "cost"
 * object, and two counters read through getVcpRegionFreeTimes and getVcpSaveCoinsForMatch.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class StartOfMatchResponse extends BaseResponse {

    @SerializedName("money")
    private int money;

    @SerializedName("gem_type")
    private String gemType;

    @SerializedName("cost")
    private MatchCost mCost;

    @SerializedName("vcp_rvc_free_region_times")
    private int vcpRegionFreeTimes;

    @SerializedName("vip_saved_for_match")
    private int vcpSaveCoinsForMatch;

    public MatchCost getCost() {
        return mCost;
    }

    public String getGemType() {
        return gemType;
    }

    public int getMoney() {
        return money;
    }

    public int getVcpRegionFreeTimes() {
        return vcpRegionFreeTimes;
    }

    public int getVcpSaveCoinsForMatch() {
        return vcpSaveCoinsForMatch;
    }

    /**
     * Inside the "cost" object the key "money" fills retail, not the outer money field, while
     * "money_monthly" and "money_free" fill monthly and free. All three are longs and are 0 when
     * absent.
     */
    public static class MatchCost {
        @SerializedName("money")
        private long retail;
        @SerializedName("money_monthly")
        private long monthly;
        @SerializedName("money_free")
        private long free;

        public long getFree() {
            return free;
        }

        public long getMonthly() {
            return monthly;
        }

        public long getRetail() {
            return retail;
        }
    }
}
