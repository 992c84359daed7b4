/*
 * Sends read_risk_tips fixed at 1, with no setter to change it.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class ReadBanStatusTipsRequest extends BaseRequest {
    @SerializedName("read_risk_tips")
    private int readRiskTips = 1;
}
