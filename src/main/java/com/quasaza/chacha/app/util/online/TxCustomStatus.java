package com.quasaza.chacha.app.util.online;

import com.google.gson.annotations.SerializedName;

/**
 * A user's custom online status, as the IM service carries it (a JSON string parsed with Gson):
 * "s" is the state code (11 to 14 while the user is live in a public match) and "l" the id of
 * that live room.
 */
public class TxCustomStatus implements java.io.Serializable {
    @SerializedName("s")
    private long stateCode;

    @SerializedName("l")
    private String liveRoomId;

    public long getStateCode() {
        return stateCode;
    }

    public void setStateCode(long stateCode) {
        this.stateCode = stateCode;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }
}
