package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * One active subscription of the user: its product name ("VIP", "VCP", "SVIP", ...) and when it
 * ends (milliseconds since the epoch).
 */
public class Subscription {
    @SerializedName("name")
    private String name;

    @SerializedName("end_at")
    private long end_at;

    public String getName() {
        return name;
    }

    public long getEnd_at() {
        return end_at;
    }
}
