/*
 * Store product extended with an expiry length, which its helpers treat as minutes, and a
 * preformatted display string for that length.
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.google.gson.annotations.SerializedName;

public class UnlimitedMatchProduct extends StoreGemProduct{

    @SerializedName("expire_time")
    private long expireTime;

    @SerializedName("expire_time_format")
    private String expireTimeFormat;

    public long getExpireTime() {
        return expireTime;
    }

    public long getExpireHour() {
        // Divides minutes by 60 and then by 24, so the result is whole days, not hours: 2880 gives
        // 2, and 1439 gives 0.
        return getExpireTime() / 60 / 24;
    }

    public String getExpireTimeFormat() {
        return expireTimeFormat;
    }

    // one day in minutes
    public boolean isOneDay(){
        // Exact match only, so multi-day values such as 2880 return false.
        return 1440L == getExpireTime();
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setExpireTimeFormat(String expireTimeFormat) {
        this.expireTimeFormat = expireTimeFormat;
    }
}
