/*
 * Request body that starts nearby matching. It carries the app version, a prefetch flag and
 * optional match_options holding gender and an age_range. These nested classes have the same shape
 * as those in SetNearbyOptionRequest but are separate types, so values must be copied field by
 * field to move between the two.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * 开始 nearby 匹配
 */
public class SendNearbyMatchRequest extends BaseRequest {

    @SerializedName("app_version")
    private String appVersion;

    /**
     * Remains false unless setPrefetch is called.
     */
    @SerializedName("prefetch")
    private boolean prefetch;

    @SerializedName("match_options")
    SetNearbyOption mSetNearbyOption;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setPrefetch(boolean prefetch) {
        this.prefetch = prefetch;
    }

    public void setSetNearbyOption(SetNearbyOption setNearbyOption) {
        mSetNearbyOption = setNearbyOption;
    }

    public static class SetNearbyOption {
        @SerializedName("gender")
        private String gender;

        @SerializedName("age_range")
        private NearbyAgeRange mNearbyAgeRange;

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setNearbyAgeRange(NearbyAgeRange nearbyAgeRange) {
            mNearbyAgeRange = nearbyAgeRange;
        }

        /**
         * min and max are boxed Integers, so either bound can stay null when unset. A primitive
         * int would instead default to 0.
         */
        public static class NearbyAgeRange {
            @SerializedName("min")
            private Integer min;
            @SerializedName("max")
            private Integer max;

            public void setMax(Integer max) {
                this.max = max;
            }

            public void setMin(Integer min) {
                this.min = min;
            }
        }
    }
}
