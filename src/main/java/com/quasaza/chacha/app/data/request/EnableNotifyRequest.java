/*
 * Turns notification delivery on or off through one boolean sent as is_receive_notification.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class EnableNotifyRequest extends BaseRequest {
    /**
     * A primitive boolean, so it is always serialized and is false if the setter is never called.
     */
    @SerializedName("is_receive_notification")
    private boolean enableNotify;

    public void setEnableNotify(boolean enableNotify) {
        this.enableNotify = enableNotify;
    }

    @Override
    public String toString() {
        return "EnableNotifyRequest{" +
                "enableNotify=" + enableNotify +
                '}';
    }
}
