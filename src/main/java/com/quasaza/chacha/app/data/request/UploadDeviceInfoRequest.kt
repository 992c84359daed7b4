/*
 * Wraps a device and hardware snapshot under the info key of a request; the caller fills a nested
 * UploadDeviceInfo and assigns it to deviceInfo before sending.
 */
package com.quasaza.chacha.app.data.request

import com.google.gson.annotations.SerializedName

class UploadDeviceInfoRequest : BaseRequest() {
    @SerializedName("info")
    var deviceInfo:UploadDeviceInfo? = null
    /**
     * Every field starts at an empty string or zero rather than null, so an unset value still goes
     * out as a value.
     */
    class UploadDeviceInfo {
        /**
         * deviceModel is written under the device_type key.
         */
        @SerializedName("device_type")
        var deviceModel: String? = ""

        @SerializedName("device_brand")
        var deviceBrand: String? = ""

        @SerializedName("device_manufacturer")
        var deviceManufacturer: String? = ""

        @SerializedName("system_version")
        var systemVersion: String? = ""

        @SerializedName("net_type")
        var netType: String? = ""

        @SerializedName("cpu_model")
        var cpuModel: String? = ""

        @SerializedName("cpu_abi")
        var cpuAbi: String? = ""

        @SerializedName("cpu_freq")
        var cpuFreq: Float? = 0f

        @SerializedName("cpu_cores")
        var cpuCores: Int? = 0

        @SerializedName("ram_total")
        var ramTotal: Float? = 0f

        @SerializedName("ram_free")
        var ramAvailable: Float? = 0f

        @SerializedName("rom_total")
        var romTotal: Float? = 0f

        @SerializedName("rom_free")
        var romAvailable: Float? = 0f
    }
}
