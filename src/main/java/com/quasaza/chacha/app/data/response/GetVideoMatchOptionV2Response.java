/*
 * Version-two response whose options come nested under match_options as plain values: gender
 * string, preferred language, fee, tag and mode. convert copies them straight into a
 * VideoMatchOption with no lookup table, unlike the version-one response, which maps gender
 * through an index.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.VideoMatchOption;
import com.google.gson.annotations.SerializedName;

public class GetVideoMatchOptionV2Response {
    /**
     * Null when the JSON has no match_options key; convert checks for this before reading.
     */
    @SerializedName("match_options")
    MatchOption matchOption;

    public static class MatchOption {
        @SerializedName("gender")
        String gender;

        @SerializedName("pref_lang")
        String language;

        @SerializedName("fee")
        int fee;

        /**
         * pref_tag becomes the VideoMatchOption match tag in convert; it is 0 when the key is
         * absent.
         */
        @SerializedName("pref_tag")
        int tag;

        @SerializedName("mode")
        String mode;

        public String getGender() {
            return gender;
        }

        public String getLanguage() {
            return language;
        }

        public int getFee() {
            return fee;
        }

        public int getTag() {
            return tag;
        }

        public String getMode() {
            return mode;
        }

        @Override
        public String toString() {
            return "MatchOption{" +
                    "gender='" + gender + '\'' +
                    ", language='" + language + '\'' +
                    ", fee=" + fee +
                    ", tag=" + tag +
                    ", mode='" + mode + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "GetVideoMatchOptionV2Response{" +
                "matchOption=" + matchOption +
                '}';
    }

    /**
     * When match_options is absent, the result is a fresh VideoMatchOption with only its
     * constructor defaults. Nothing in the result marks that the payload lacked options.
     */
    public static VideoMatchOption convert(GetVideoMatchOptionV2Response getVideoMatchOptionV2Response) {
        VideoMatchOption videoMatchOption = new VideoMatchOption();

        if (getVideoMatchOptionV2Response.matchOption != null) {
            videoMatchOption.setMatchFee(getVideoMatchOptionV2Response.matchOption.getFee());
            videoMatchOption.setLanguage(getVideoMatchOptionV2Response.matchOption.getLanguage());
            videoMatchOption.setGender(getVideoMatchOptionV2Response.matchOption.getGender());
            videoMatchOption.setMatchTag(getVideoMatchOptionV2Response.matchOption.getTag());
            videoMatchOption.setMode(getVideoMatchOptionV2Response.matchOption.getMode());
        }

        return videoMatchOption;
    }

}
