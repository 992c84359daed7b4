/*
 * Holds the "media_key" string, exposed through getNewChannelKey. It is null when the key is
 * missing.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class GetNewAgoraChannelKeyResponse {
    @SerializedName("media_key")
    private String newChannelKey;

    public String getNewChannelKey() {
        return newChannelKey;
    }
}
