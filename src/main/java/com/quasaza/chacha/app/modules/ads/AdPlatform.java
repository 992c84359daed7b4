/*
 * Names the ad platforms, plus an empty choice, that Gson reads and writes as the matching JSON
 * strings.
 */
package com.quasaza.chacha.app.modules.ads;

import com.google.gson.annotations.SerializedName;

public enum AdPlatform {
    @SerializedName("vungle")
    vungle,
    @SerializedName("ironSource")
    ironSource,
    @SerializedName("applovin")
    applovin,
    @SerializedName("admob")
    admob,
    @SerializedName("topon")
    topon,
    @SerializedName("empty")
    empty,
}
