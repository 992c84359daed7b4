package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Feedback the user writes in the settings: its kind and text.
 */
public class SettingFeedBackRequest extends BaseRequest {
    @SerializedName("type")
    private int type;

    @SerializedName("desc")
    private String desc;

    public void setType(int type) {
        this.type = type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
