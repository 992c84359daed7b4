/*
 * Carries a ban type string and an integer ban status from the ban_type and ban_status keys.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class BanStatusChangeParameter {
    @SerializedName("ban_type")
    private String banType;

    @SerializedName("ban_status")
    private int banStatus;

    public int getBanStatus() {
        return banStatus;
    }

    public String getBanType() {
        return banType;
    }
}
