/*
 * Carries a single match mode string, sent as "match_mode", on top of BaseRequest.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class JoinRegionVipRequest extends BaseRequest {

    @SerializedName("match_mode")
    private String matchMode;

    public void setMatchMode(String matchMode) {
        this.matchMode = matchMode;
    }
}
