/*
 * Maps the match_options object of a server reply to the app's VideoMatchOption. Gson fills the
 * nested MatchOption, and the static convert copies its fee, language, gender, mode and location
 * and turns its integer tag ids into MatchOptionTag objects. Both toString methods print every
 * field.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.MatchOptionTag;
import com.quasaza.chacha.app.data.VideoMatchOption;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetVideoMatchOptionV3Response extends BaseResponse {
    @SerializedName("match_options")
    MatchOption matchOption;

    @Override
    public String toString() {
        return "GetVideoMatchOptionV3Response{" +
                "matchOption=" + matchOption +
                '}';
    }

    /**
     * Always returns a new VideoMatchOption; when match_options was absent it comes back
     * untouched, with none of the setters called. Otherwise the tag list is set even when pref_tag
     * is missing, and is then passed as an empty list rather than null. For pref_tag [3, 7] the
     * result holds two tags with tid 3 and 7, in that order. The argument itself must not be null,
     * because its field is read directly.
     */
    public static VideoMatchOption convert(GetVideoMatchOptionV3Response getVideoMatchOptionV3Response) {
        VideoMatchOption optionDest = new VideoMatchOption();
        MatchOption matchOption = getVideoMatchOptionV3Response.matchOption;
        if (matchOption != null) {
            optionDest.setMatchFee(matchOption.getFee());
            optionDest.setLanguage(matchOption.getLanguage());
            optionDest.setGender(matchOption.getGender());
            final List<MatchOptionTag> tagList = new ArrayList<>();
            if (matchOption.getTagList() != null) {
                for (int tid : matchOption.getTagList()) {
                    MatchOptionTag tag = new MatchOptionTag();
                    tag.setTid(tid);
                    tagList.add(tag);
                }
            }
            optionDest.setMatchTagList(tagList);
            optionDest.setMode(matchOption.getMode());
            optionDest.setLocation(matchOption.getLocation());
        }
        return optionDest;
    }

    /**
     * Plain holder for the parsed JSON fields; fee stays 0 when the key is absent.
     */
    public static class MatchOption{
        @SerializedName("gender")
        String gender;
        @SerializedName("pref_lang")
        String language;
        @SerializedName("fee")
        int fee;
        @SerializedName("pref_tag")
        List<Integer> tagList;
        @SerializedName("mode")
        String mode;
        @SerializedName("pref_loc")
        String location;

        public String getGender() {
            return gender;
        }

        public String getLanguage() {
            return language;
        }

        public int getFee() {
            return fee;
        }

        public String getMode() {
            return mode;
        }

        public List<Integer> getTagList() {
            return tagList;
        }

        public String getLocation() {
            return location;
        }

        @Override
        public String toString() {
            return "MatchOption{" +
                    "gender='" + gender + '\'' +
                    ", language='" + language + '\'' +
                    ", fee=" + fee +
                    ", tagList=" + tagList +
                    ", mode='" + mode + '\'' +
                    ", location='" + location + '\'' +
                    '}';
        }
    }
}
