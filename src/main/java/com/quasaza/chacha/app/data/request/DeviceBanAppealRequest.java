/*
 * Request body with a free-form extra string and a user id, both readable through getters.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class DeviceBanAppealRequest extends BaseRequest {

    @SerializedName("extra")
    private String extra;

    /**
     * A boxed Long, so an unset uid stays null instead of becoming 0 like the primitive ids in the
     * other bodies.
     */
    @SerializedName("uid")
    private Long uid;


    public String getExtra() {
        return extra;
    }

    public Long getUid() {
        return uid;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }
}
