package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * The part of a push payload that says where the notification comes from.
 */
public class NotificationSource {
    @SerializedName("source")
    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "NotificationSource{source='" + source + "'}";
    }
}
