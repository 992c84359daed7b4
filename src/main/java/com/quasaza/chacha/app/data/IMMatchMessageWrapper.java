package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * IM envelope of a video-room match message: its type and the message itself.
 */
public class IMMatchMessageWrapper {

    @SerializedName("type")
    public String type;
    @SerializedName("data")
    public OldMatchMessage data;

    public OldMatchMessage getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(OldMatchMessage data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }
}
