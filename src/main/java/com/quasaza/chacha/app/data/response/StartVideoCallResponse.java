/*
 * Maps the reply's media_key to channelKey and room to channelName, so the getters return those
 * two strings under the field names rather than the JSON keys.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class StartVideoCallResponse {
    @SerializedName("media_key")
    private String channelKey;
    @SerializedName("room")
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
