/*
 * Saves the online-match preferences as nested options under match_options. The options carry a
 * PreferOption, a list of preferred regions, one preferred region and a gender.
 */
package com.quasaza.chacha.app.data.request;

import com.quasaza.chacha.app.data.PreferOption;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SetOnlineOptionRequest extends BaseRequest {

    @SerializedName("match_options")
    SetOnlineOptiion mSetOnlineOptiion;

    public void setSetOnlineOptiion(SetOnlineOptiion mSetOnlineOptiion) {
        this.mSetOnlineOptiion = mSetOnlineOptiion;
    }

    /**
     * Holds both a preferred_regions list and a single preferred_region string. The setters fill
     * them independently, so nothing requires the single region to be in the list.
     */
    public static class SetOnlineOptiion {

        @SerializedName("prefer_option")
        private PreferOption preferOption;
        @SerializedName("preferred_regions")
        private List<String> regionList;
        @SerializedName("preferred_region")
        private String selectRegion;
        @SerializedName("gender")
        private String gender;

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setPreferOption(PreferOption preferOption) {
            this.preferOption = preferOption;
        }

        public void setRegionList(List<String> regionList) {
            this.regionList = regionList;
        }

        public void setSelectRegion(String selectRegion) {
            this.selectRegion = selectRegion;
        }
    }
}
