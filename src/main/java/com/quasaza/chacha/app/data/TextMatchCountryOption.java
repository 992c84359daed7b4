/*
 * Gson model of a country choice whose key and nation come from JSON, while regionName and
 * regionFlagRes have no SerializedName and are filled through setters.
 */
package com.quasaza.chacha.app.data;

import android.text.TextUtils;

import com.quasaza.chacha.app.util.DeviceUtil;
import com.google.gson.annotations.SerializedName;

public class TextMatchCountryOption {
    @SerializedName("key")
    private String key;
    @SerializedName("nation")
    private String nation;
    private String regionName;
    private int regionFlagRes;

    public String getKey() {
        return key;
    }

    public String getLocalRegionName() {
        // Falls back to DeviceUtil.getCountryDisplayName(key) when regionName is null or empty; a
        // set regionName wins even if it does not match the key.
        return TextUtils.isEmpty(getRegionName()) ? DeviceUtil.getCountryDisplayName(getKey()) : regionName;
    }

    public String getNation() {
        return nation;
    }

    public int getRegionFlagRes() {
        return regionFlagRes;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionFlagRes(int regionFlagRes) {
        this.regionFlagRes = regionFlagRes;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
