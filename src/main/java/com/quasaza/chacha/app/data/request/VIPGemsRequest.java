/*
 * Request body with one float sent under "timezone", which stays 0 if setTimezone is never called.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class VIPGemsRequest extends BaseRequest {
    @SerializedName("timezone")
    float timezone;

    public void setTimezone(float timezone) {
        this.timezone = timezone;
    }
}
