/*
 * Read-only Gson model carrying one avatar frame image URL from "frame_url".
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class UserAvatarDecorator {

    @SerializedName("frame_url")
    String frameUrl;

    public String getFrameUrl() {
        return frameUrl;
    }
}
