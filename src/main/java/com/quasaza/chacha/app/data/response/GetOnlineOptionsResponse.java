/*
 * Parses the online-match options (fee, gender, preferred region and prefer option) and converts
 * them into an OnlineOption through the static convert method.
 */
package com.quasaza.chacha.app.data.response;

import android.text.TextUtils;

import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.data.PreferOption;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetOnlineOptionsResponse {
    @SerializedName("fee")
    private int fee;
    @SerializedName("gender")
    private String gender;
    @SerializedName("prefer_option")
    private PreferOption preferOption;
    /**
     * The "preferred_regions" list is exposed through getRegions only; convert does not read it.
     */
    @SerializedName("preferred_regions")
    private List<String> regions;
    @SerializedName("preferred_region")
    private String selectRegion;

    /**
     * Expects a non-null response. A null gender becomes "". The region list holds at most the
     * single selected region: a null or empty "preferred_region" gives an empty list, and a value
     * gives a one-element list. enablePreferOption comes from the caller, not from the JSON.
     */
    public static OnlineOption convert(GetOnlineOptionsResponse getOnlineOptionsResponse, boolean enablePreferOption) {
        OnlineOption onlineOption = new OnlineOption();
        onlineOption.setGender(getOnlineOptionsResponse.getGender() != null ? getOnlineOptionsResponse.getGender() : "");
        onlineOption.setFee(getOnlineOptionsResponse.getFee());
        List<String> regionList = new ArrayList<>();
        if (!TextUtils.isEmpty(getOnlineOptionsResponse.getSelectRegion())) {
            regionList.add(getOnlineOptionsResponse.getSelectRegion());
        }
        onlineOption.setRegionList(regionList);
        onlineOption.setPreferOption(getOnlineOptionsResponse.getPreferOption());
        onlineOption.setEnablePreferOption(enablePreferOption);
        return onlineOption;
    }

    public int getFee() {
        return fee;
    }

    public String getGender() {
        return gender;
    }

    public PreferOption getPreferOption() {
        return preferOption;
    }

    public List<String> getRegions() {
        return regions;
    }

    public String getSelectRegion() {
        return selectRegion;
    }
}
