package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * The custom data of a private IM message: a result code, the event name, and the event's payload
 * as JSON text.
 */
public class CustomConversationMessageResponse {
    @SerializedName("code")
    private int code;
    @SerializedName("event")
    private String event;
    @SerializedName("payload")
    private String payload;

    public int getCode() {
        return code;
    }

    public String getEvent() {
        return event;
    }

    public String getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        return "CustomConversationMessageResponse{code=" + code + ", event='" + event + "', payload='" + payload + "'}";
    }
}
