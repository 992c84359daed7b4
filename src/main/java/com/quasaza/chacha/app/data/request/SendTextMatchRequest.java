/*
 * Starts a text match with a cost type and nested options. The options hold a preferred country, a
 * gender and an AgeRange. The nested types are separate from those in SetTextMatchOptionRequest,
 * even where their fields match.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SendTextMatchRequest extends BaseRequest {

    @SerializedName("match_options")
    SetTextMatchOption mOption;
    /**
     * Package-private int sent as cost_type; it is 0 unless set.
     */
    @SerializedName("cost_type")
    int costType;

    public int getCostType() {
        return costType;
    }

    public void setCostType(int costType) {
        this.costType = costType;
    }

    public void setOption(SetTextMatchOption mOption) {
        this.mOption = mOption;
    }

    /**
     * Serialized under match_options; each field is set independently and may stay null.
     */
    public static class SetTextMatchOption {

        /**
         * The Java name is region but the JSON key is preferred_country.
         */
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
     * Sent under age_range as enabled, min and max. The setters check neither that min is at most
     * max nor any bounds, and both ints default to 0.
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
