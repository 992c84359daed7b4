/*
 * Holds the legacy match payload that Gson reads from the message's "data" key, through a plain
 * getter and setter.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * 老版本融云匹配消息
 */
public class RongCloudMatchMessage {

    @SerializedName("data")
    private OldMatch mOldMatch;

    public OldMatch getOldMatch() {
        return mOldMatch;
    }

    public void setOldMatch(OldMatch oldMatch) {
        mOldMatch = oldMatch;
    }

}
