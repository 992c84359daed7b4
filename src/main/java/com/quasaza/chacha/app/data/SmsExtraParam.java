/*
 * Collects three device values when constructed, so each new instance reads them again from
 * DeviceUtil; Gson writes them under the keys given in SerializedName.
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.util.DeviceUtil;
import com.google.gson.annotations.SerializedName;

public class SmsExtraParam {
    @SerializedName("shumei_deviceid")
    private final String shumeiDeviceId = DeviceUtil.getShumeiDeviceId();
    @SerializedName("sim_code")
    private String simCode = DeviceUtil.getSimCountryIso();
    @SerializedName("network_code")
    private String networkCode = DeviceUtil.getNetworkCountryIso();
}
