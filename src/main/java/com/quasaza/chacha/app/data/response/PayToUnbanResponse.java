/*
 * Extends MyInformationResponse with an "appinfo" object, whose unban_fee gives the unban price,
 * and with the "gem_type" string. Both the nested and the outer values stay null or 0 when their
 * keys are missing.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class PayToUnbanResponse extends MyInformationResponse {

    @SerializedName("appinfo")
    private AppinfoResponse appinfo;

    @SerializedName("gem_type")
    String gemsType;

    public AppinfoResponse getAppinfo() {
        return appinfo;
    }

    public String getGemsType() {
        return gemsType;
    }

    public void setAppinfo(AppinfoResponse appinfo) {
        this.appinfo = appinfo;
    }
    public static class AppinfoResponse {
        @SerializedName("unban_fee")
        private int unbanFee;

        public int getUnbanFee() {
            return unbanFee;
        }

        public void setUnbanFee(int unbanFee) {
            this.unbanFee = unbanFee;
        }
    }
}
