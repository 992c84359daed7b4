package com.quasaza.chacha.app.data.response;

import com.google.gson.a.c_2;

/**
 * Field names differ from the annotated names: channelKey is tagged "media_key" and channelName
 * "room".
 */
public class StartVideoCallResponse {
    @c_2(a = "media_key")
    private String channelKey;
    @c_2(a = "room")
    private String channelName;

    public String getChannelKey() {
        return channelKey;
    }

    public String getChannelName() {
        return channelName;
    }

    @Override
    public String toString() {
        return "StartVideoCallResponse{" +
                "channelKey='" + channelKey + '\'' +
                ", channelName='" + channelName + '\'' +
                '}';
    }
}
