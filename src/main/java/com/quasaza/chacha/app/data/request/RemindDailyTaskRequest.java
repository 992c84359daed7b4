/*
 * Turns a daily reminder on or off with one boolean sent as enabled; it is false unless set.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class RemindDailyTaskRequest extends BaseRequest {

    @SerializedName("enabled")
    private boolean enableRemind;

    public void setEnableRemind(boolean enableRemind) {
        this.enableRemind = enableRemind;
    }
}
