package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON a push notification carries in its "source" extra; only the source name is read, to
 * report where an opened notification came from.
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
