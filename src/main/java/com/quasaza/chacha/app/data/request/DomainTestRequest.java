/*
 * Does not extend BaseRequest. Language and timezone are read once, when the object is built, and
 * have no accessors, so they are only read through serialization.
 */
package com.quasaza.chacha.app.data.request;

import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.google.gson.annotations.SerializedName;

public class DomainTestRequest {
    @SerializedName("language")
    private String language = DeviceUtil.getAppLanguage();
    @SerializedName("timezone")
    private int timezone = TimeUtil.getTimezone();
}
