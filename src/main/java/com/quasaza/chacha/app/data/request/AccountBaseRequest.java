/*
 * Builds the common body for phone-based account requests. The caller sets phone, prefix, type and
 * deep-link source through setters. Every other field is filled from device, time, build and
 * analytics helpers while the object is being constructed. Because those values are read only at
 * that moment, a request built early keeps whatever the helpers returned then. The SerializedName
 * annotations fix the JSON keys, so renaming a Java field leaves the wire format unchanged, but
 * editing a key string changes it.
 */
package com.quasaza.chacha.app.data.request;

import com.quasaza.chacha.BuildConfig;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.RangersAppLogUtil;
import com.google.gson.annotations.SerializedName;

public class AccountBaseRequest {

    /**
     * The Java field deepLinkSource is sent under the key source.
     */
    @SerializedName("source")
    private String deepLinkSource;
    @SerializedName("phone")
    private String phone;
    @SerializedName("prefix")
    private String prefix;
    @SerializedName("type")
    private int type;

    /**
     * The field initializers run in declaration order on each construction. None of these fields
     * has a setter, so a later change on the device is not seen by an existing instance.
     */
    @SerializedName("language")
    private String language = DeviceUtil.getAppLanguage();
    @SerializedName("device_id")
    private String deviceId = DeviceUtil.getDeviceId();
    @SerializedName("phone_model_name")
    private String phoneModelName = DeviceUtil.getDeviceModel();
    /**
     * These two values are fixed literals rather than read from the build, so they must be updated
     * by hand.
     */
    @SerializedName("app_version")
    private String appVersion = "9.13.0";
    @SerializedName("bundle_id")
    private String bundleId = "com.quasaza.chacha";
    @SerializedName("timezone")
    private int timezone = TimeUtil.getTimezone();
    @SerializedName("bddid")
    private String bddid = RangersAppLogUtil.getInstance().getDid();
    @SerializedName("shumei_device_id")
    private final String shumeiDeviceId = DeviceUtil.getShumeiDeviceId();
    @SerializedName("system_language")
    private final String systemLanguage = DeviceUtil.getSystemLanguage();
    @SerializedName("dispatch_channel")
    private int dispatchChannel = BuildConfig.DISPATCH_CHANNEL;
    @SerializedName("ga_client_id")
    private String firebaseAppId = AnalyticsUtil.getInstance().getAppInstanceId();

    public void setDeepLinkSource(String deepLinkSource) {
        this.deepLinkSource = deepLinkSource;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setType(int type) {
        this.type = type;
    }
}
