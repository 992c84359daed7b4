/*
 * Request body that saves the nearby match filters. It holds only the match_options object, which
 * carries a gender string and an age range.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * 设置 nearby 匹配选项请求体
 */
public class SetNearbyOptionRequest extends BaseRequest {

    @SerializedName("match_options")
    SetNearbyOption mSetNearbyOption;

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
         * Bounds are boxed Integers, so either can remain null. No ordering between min and max is
         * enforced here, so values pass through as set.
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
