/*
 * Builds the app-info request body from two kinds of values. The caller sets version, device id,
 * link and download sources, campaign fields, phone model and timezone. Other values are captured
 * once at construction from DeviceUtil, BuildConfig and AnalyticsUtil. Because that capture
 * happens in field initializers, creating an instance queries those helpers at once, and an
 * existing object does not follow later device changes.
 */
package com.quasaza.chacha.app.data.request;

import com.quasaza.chacha.BuildConfig;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.google.gson.annotations.SerializedName;

public class GetAppInfoRequest extends BaseRequest {

    @SerializedName("app_version")
    private String appVersion;

    /**
     * Sent as "source", so setDeepLinkSource fills that key rather than one named after the field.
     */
    @SerializedName("source")
    private String deepLinkSource;

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("download_source")
    private String downloadSource;

    @SerializedName("pa_campaign")
    private String paCampaign;

    @SerializedName("pa_source")
    private String paSource;

    @SerializedName("phone_model_name")
    private String phoneModelName;

    /**
     * Fixed at 1 with no setter, so every instance sends talent_msg as 1.
     */
    @SerializedName("talent_msg")
    private int talent_msg = 1;

    @SerializedName(value = "support_google")
    private boolean supportService = DeviceUtil.isGooglePlayAvailable();

    @SerializedName("sim_code")
    private String simCode = DeviceUtil.getSimCountryIso();

    @SerializedName("network_code")
    private String networkCode = DeviceUtil.getNetworkCountryIso();

    /**
     * Protected and without an initializer, so it stays 0 unless setTimezone or a subclass assigns
     * it.
     */
    @SerializedName("timezone")
    protected int timezone;

    @SerializedName(value = "dispatch_channel")
    private int dispatchChannel = BuildConfig.DISPATCH_CHANNEL;

    /**
     * Read from AnalyticsUtil's singleton when the object is built, and sent under "ga_client_id"
     * even though the field has a different name.
     */
    @SerializedName("ga_client_id")
    private String firebaseAppId = AnalyticsUtil.getInstance().getAppInstanceId();

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeepLinkSource(String deepLinkSource) {
        this.deepLinkSource = deepLinkSource;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDownloadSource(String downloadSource) {
        this.downloadSource = downloadSource;
    }

    public void setPaCampaign(String paCampaign) {
        this.paCampaign = paCampaign;
    }

    public void setPaSource(String paSource) {
        this.paSource = paSource;
    }

    public void setPhoneModelName(String phoneModelName) {
        this.phoneModelName = phoneModelName;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }
}
