/*
 * Request body sending one device id string, which the caller supplies instead of reading it from
 * the device here.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class DeviceAgeCheckRequest extends BaseRequest {

    @SerializedName("device_id")
    private String deviceId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
