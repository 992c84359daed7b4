/*
 * Holds a permanent-ban message as read from JSON, keeping the raw ban type and an auth string.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class PermanentBanMessageParameter {
    @SerializedName("permanent_ban_type")
    private int banType;
    @SerializedName("auth")
    private String auth;

    public String getAuth() {
        return auth;
    }

    /**
     * True only when permanent_ban_type is 1; any other value, including an absent field left at
     * 0, gives false.
     */
    public boolean isAgeBan(){
        return 1 == banType;
    }

    @Override
    public String toString() {
        return "PermanentBanMessageParameter{" +
                "banType=" + banType +
                ", auth='" + auth + '\'' +
                '}';
    }
}
