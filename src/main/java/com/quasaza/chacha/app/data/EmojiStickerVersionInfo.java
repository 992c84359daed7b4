/*
 * Read-only Gson model that pairs a version number with a JSON URL. It has no setters, so both
 * values come only from deserialization.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class EmojiStickerVersionInfo {
    @SerializedName("json")
    private String mJsonUrl;

    @SerializedName("version")
    private long mVersion;

    public String getJsonUrl() {
        return mJsonUrl;
    }

    public long getVersion() {
        return mVersion;
    }
}
