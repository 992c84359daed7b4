/*
 * Reports an ad event as two integer codes, sent under action_type and ad_type; their meanings are
 * defined outside this class.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class NoticeAdMaxRewardRequest extends BaseRequest {
    @SerializedName("action_type")
    private int actionType;
    @SerializedName("ad_type")
    private int adType;

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }
}
