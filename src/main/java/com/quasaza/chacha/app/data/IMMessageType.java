/*
 * Gson model holding a message's type and id strings; each stays null when its key is absent.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class IMMessageType {

    @SerializedName("type")
    public String type;
    @SerializedName("id")
    public String id;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
