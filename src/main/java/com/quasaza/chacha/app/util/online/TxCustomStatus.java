package com.quasaza.chacha.app.util.online;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * The custom status a user publishes with their IM online status, as compact JSON: "s" is the
 * user's activity code and "l" the id of the public live room they are in, if any.
 */
public class TxCustomStatus {

    @SerializedName("s")
    private int s;

    @SerializedName("l")
    private String l;

    public int getS() {
        return s;
    }

    public String getL() {
        return l;
    }

    /** Codes 11 to 14 mean the user is live in a public match room, whose id is l. */
    public boolean isPublicMatchLive() {
        return s > 10 && s < 15 && !TextUtils.isEmpty(l);
    }

    @Override
    public String toString() {
        return "TxCustomStatus{s=" + s + ", l='" + l + "'}";
    }
}
