/*
 * Gson model that pairs a gift version number with the URL of a gift JSON file. The constructor
 * also lets it be built in code, and it has no setters.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class GiftVersionInfo {

    @SerializedName("gift_version")
    private long mGiftVersion;

    @SerializedName("gift_json")
    private String mGiftJsonUrl;

    public GiftVersionInfo(long mGiftVersion, String mGiftJsonUrl) {
        this.mGiftVersion = mGiftVersion;
        this.mGiftJsonUrl = mGiftJsonUrl;
    }

    public String getGiftJsonUrl() {
        return mGiftJsonUrl;
    }

    public long getGiftVersion() {
        return mGiftVersion;
    }

}
