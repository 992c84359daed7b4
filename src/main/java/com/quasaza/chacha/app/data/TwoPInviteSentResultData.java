/*
 * Parsed by Gson from a JSON result, taking media_key into channelKey and room_id into
 * channelName. It has no setters, so Gson fills the fields by reflection after the public
 * no-argument constructor runs.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class TwoPInviteSentResultData {
    public TwoPInviteSentResultData() {
    }

    @SerializedName("media_key")
    private String channelKey;


    @SerializedName("room_id")
    private String channelName;


    public String getChannelKey() {
        return channelKey;
    }


    public String getChannelName() {
        return channelName;
    }

    @Override
    public String toString() {
        return "TwoPInviteSentResultData{" +
                "channelKey='" + channelKey + '\'' +
                ", channelName='" + channelName + '\'' +
                '}';
    }
}
