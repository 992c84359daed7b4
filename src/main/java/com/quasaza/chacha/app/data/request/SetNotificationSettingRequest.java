/*
 * Changes one notification setting. index names the setting as a string and value is its new on or
 * off state.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SetNotificationSettingRequest extends BaseRequest {

    @SerializedName("index")
    private String index;
    @SerializedName("value")
    private boolean value;

    public void setIndex(String index) {
        this.index = index;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
