/*
 * Gson model of a selectable match region with its original price, discount and fee. regionName
 * and regionFlagRes can be filled through setters after parsing.
 */
package com.quasaza.chacha.app.data;

import android.text.TextUtils;

import com.quasaza.chacha.app.util.DeviceUtil;
import com.google.gson.annotations.SerializedName;

public class MatchOptionalRegion {

    @SerializedName("key")
    private String key;

    @SerializedName("original")
    private int original;

    @SerializedName("discount")
    private int discount;

    @SerializedName("fee")
    private int fee;

    @SerializedName("nation")
    private String nation;

    @SerializedName("is_current_nation")
    private boolean isCurrentNation;

    private String regionName;

    private int regionFlagRes;

    public int getDiscount() {
        return discount;
    }

    public int getFee() {
        return fee;
    }

    public String getNation() {
        return nation;
    }

    public String getKey() {
        return key;
    }

    public String getRegionName() {
        return regionName;
    }

    public int getRegionFlagRes() {
        return regionFlagRes;
    }

    public void setRegionFlagRes(int regionFlagRes) {
        this.regionFlagRes = regionFlagRes;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    /**
     * Uses regionName when it is set and non-empty; otherwise it falls back to
     * DeviceUtil.getCountryDisplayName for key, so an empty name counts as unset.
     */
    public String getLocalRegionName() {
        return TextUtils.isEmpty(getRegionName()) ? DeviceUtil.getCountryDisplayName(getKey()) : regionName;
    }

    /**
     * True only for a discount strictly between 0 and 100: 80 gives true, while 0, 100 or 120 give
     * false.
     */
    public boolean invalidDiscount() {
        return discount > 0 && discount < 100;
    }

    public int getOriginal() {
        return original;
    }

    public boolean isCurrentNation() {
        return isCurrentNation;
    }
}
