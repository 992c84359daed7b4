/*
 * Request body with an integer request type and optional match options. MatchOption groups a
 * gender, a preferred country and an AgeRange, which Gson nests as "match_options" containing
 * "age_range". Callers build the inner objects, attach them by setter, and can read the type and
 * options back through the getters.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class WallRequest extends BaseRequest{
    @SerializedName("req_type")
    private int requestType;
    /**
     * Null until setMatchOption is called.
     */
    @SerializedName("match_options")
    private MatchOption matchOption;

    public MatchOption getMatchOption() {
        return matchOption;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setMatchOption(MatchOption matchOption) {
        this.matchOption = matchOption;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    /**
     * Enabled flag plus max and min values, which default to false, 0 and 0 when their setters are
     * not called.
     */
    public static class AgeRange {
        @SerializedName("enabled")
        private boolean enabled;
        @SerializedName("max")
        private int max;
        @SerializedName("min")
        private int min;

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

    public static class MatchOption {
        @SerializedName("gender")
        private String gender;
        /**
         * The Java field is named region but is sent under "preferred_country".
         */
        @SerializedName("preferred_country")
        private String region;
        /**
         * Null until setAgeRange is called, so an option built without one carries no age bounds.
         */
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
}
