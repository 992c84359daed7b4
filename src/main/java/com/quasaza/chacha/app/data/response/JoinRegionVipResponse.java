/*
 * Result of joining a regional VIP: the gem amount and its type, the expiry time from "expire_at"
 * and the user's gem total from "user_total_gems". Numbers default to 0 when keys are missing.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class JoinRegionVipResponse extends BaseResponse {

    @SerializedName("gems")
    private int gems;
    @SerializedName("gems_type")
    private String gemsType;
    @SerializedName("expire_at")
    private long end;
    @SerializedName("user_total_gems")
    private int money;

    public JoinRegionVipResponse() {
    }

    public long getEnd() {
        return end;
    }

    public int getGems() {
        return gems;
    }

    public String getGemsType() {
        return gemsType;
    }

    public int getMoney() {
        return money;
    }
}
