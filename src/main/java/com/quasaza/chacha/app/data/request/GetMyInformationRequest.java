/*
 * Has no setters: the timezone, a hard-coded app version and a device id from DeviceUtil are all
 * captured once when the object is constructed.
 */
package com.quasaza.chacha.app.data.request;

import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.google.gson.annotations.SerializedName;

public class GetMyInformationRequest extends BaseRequest {

    @SerializedName("timezone")
    private int timezone = TimeUtil.getTimezone();

    @SerializedName("app_version")
    private String appVersion = "9.13.0";

    @SerializedName("shumei_device_id")
    private final String shumeiDeviceId = DeviceUtil.getShumeiDeviceId();
}
