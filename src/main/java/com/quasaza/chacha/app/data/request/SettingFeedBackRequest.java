package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Feedback sent from the settings screen: its type and the user's text.
 */
public class SettingFeedBackRequest extends BaseRequest {
    @SerializedName("type")
    private int type;
    @SerializedName("desc")
    private String desc;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
