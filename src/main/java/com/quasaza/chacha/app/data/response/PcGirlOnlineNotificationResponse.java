/*
 * Carries the notification's "uid" as a long, which is 0 when the key is missing.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class PcGirlOnlineNotificationResponse {

    @SerializedName("uid")
    private long uid;

    public long getUid() {
        return uid;
    }
}
