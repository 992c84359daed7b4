/*
 * Decodes a gems reward reply holding the amount, the reclaim state and a first-day flag, and
 * exposes them read-only.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class VIPGemsResponse extends BaseResponse {

    /**
     * Declared as Integer rather than int, so getAmout returns null when "amount" is absent, and
     * unboxing that value to an int throws.
     */
    @SerializedName("amount")
    Integer amout;
    @SerializedName("canReclaimed")
    boolean canReclaimed;
    @SerializedName("reclaimed")
    boolean reclaimed;

    @SerializedName("is_first_day")
    private boolean firstDay;

    public boolean canReclaimed() {
        return canReclaimed;
    }

    public Integer getAmout() {
        return amout;
    }

    public boolean isFirstDay() {
        return firstDay;
    }

    public boolean isReclaimed() {
        return reclaimed;
    }
}
