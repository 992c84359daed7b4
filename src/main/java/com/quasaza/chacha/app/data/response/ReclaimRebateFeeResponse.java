/*
 * Parses a rebate reclaim reply: the "money" integer, the "reclaimed" flag and the
 * "vip_saved_for_match" count, which is read through getVcpSaveCoinsForMatch. Missing keys read as
 * 0 or false.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class ReclaimRebateFeeResponse extends BaseResponse {
    @SerializedName("money")
    private int money;
    @SerializedName("reclaimed")
    private boolean reclaimed;

    @SerializedName("vip_saved_for_match")
    private int vcpSaveCoinsForMatch;

    public int getMoney() {
        return money;
    }

    public int getVcpSaveCoinsForMatch() {
        return vcpSaveCoinsForMatch;
    }

    public boolean isReclaimed() {
        return reclaimed;
    }
}
