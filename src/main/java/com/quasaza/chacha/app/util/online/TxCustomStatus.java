package com.quasaza.chacha.app.util.online;

import com.google.gson.annotations.SerializedName;

/**
 * A user's custom online status, as the IM service carries it (a JSON string parsed with Gson):
 * "s" is the state code (11 to 14 while the user is live in a public match) and "l" the id of
 * that live room.
 */
public class TxCustomStatus {
    @SerializedName("s")
    private long s;

    @SerializedName("l")
    private String l;

    public long getS() {
        return s;
    }

    public void setS(long s) {
        this.s = s;
    }

    public String getL() {
        return l;
    }

    public void setL(String l) {
        this.l = l;
    }
}
