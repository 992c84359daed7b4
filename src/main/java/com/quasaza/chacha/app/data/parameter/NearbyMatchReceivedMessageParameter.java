/*
 * Gson target for an incoming invitation, carrying only the sender's id, read as an int from
 * user_id.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

/**
 * 有人发来邀请
 */
public class NearbyMatchReceivedMessageParameter {
    //对方uid
    @SerializedName("user_id")
    private int sendUserId;

    public int getSendUserId() {
        return sendUserId;
    }
}
