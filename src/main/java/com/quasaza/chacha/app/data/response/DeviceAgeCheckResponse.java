/*
 * Maps the block_days value of a device age check; a missing key leaves it 0.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class DeviceAgeCheckResponse extends BaseResponse {
    @SerializedName("block_days")
    private long blockDays;

    public long getBlockDays() {
        return blockDays;
    }
}
