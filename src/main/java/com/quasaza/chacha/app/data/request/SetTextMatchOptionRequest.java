/*
 * Saves text-match preferences as nested options under match_options: a preferred country, a
 * gender and an age range. The nested types have the same shape as SendTextMatchRequest's but are
 * separate classes.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SetTextMatchOptionRequest extends BaseRequest {

    @SerializedName("match_options")
    SetTextMatchOption mSetTextMatchOption;

    public void setSetTextMatchOption(SetTextMatchOption mSetTextMatchOption) {
        this.mSetTextMatchOption = mSetTextMatchOption;
    }

    /**
     * The Java name is region but the JSON key is preferred_country; any field left unset stays
     * null.
     */
    public static class SetTextMatchOption {

        @SerializedName("preferred_country")
        private String region;
        @SerializedName("gender")
        private String gender;
        @SerializedName("age_range")
        private AgeRange ageRange;

        public void setAgeRange(AgeRange ageRange) {
            this.ageRange = ageRange;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setRegion(String region) {
            this.region = region;
        }
    }

    /**
     * Sent under age_range as enabled, min and max. Nothing checks that min is at most max, and
     * both ints start at 0.
     */
    public static class AgeRange {
        @SerializedName("enabled")
        private boolean enabled;
        @SerializedName("min")
        private int min;
        @SerializedName("max")
        private int max;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setMin(int min) {
            this.min = min;
        }
    }
}
