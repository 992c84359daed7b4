/*
 * Parses the saved nearby filters, a gender and an age range. convert turns them into a
 * NearbyOption.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.NearbyOption;
import com.google.gson.annotations.SerializedName;

public class GetNearbyOptionsResponse {
    @SerializedName("gender")
    private String gender;

    @SerializedName("age_range")
    private NearbyAgeRange mNearbyAgeRange;

    /**
     * A null gender becomes an empty string. min and max are handed over as the boxed values read
     * from the age range.
     */
    public static NearbyOption convert(GetNearbyOptionsResponse response) {
        NearbyOption option = new NearbyOption();
        option.setGender(response.getGender() != null ? response.getGender() : "");
        option.setMinAge(response.getNearbyAgeRange().getMin());
        option.setMaxAge(response.getNearbyAgeRange().getMax());
        return option;
    }

    public String getGender() {
        return gender;
    }

    public NearbyAgeRange getNearbyAgeRange() {
        return mNearbyAgeRange;
    }

    /**
     * Holds the age bounds as boxed Integers, so absent keys read as null.
     */
    private static class NearbyAgeRange {
        @SerializedName("min")
        private Integer min;
        @SerializedName("max")
        private Integer max;

        public Integer getMax() {
            return max;
        }

        public Integer getMin() {
            return min;
        }
    }
}
