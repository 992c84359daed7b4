/*
 * Parses a list of raw tag entries and a version number. getMatchTagInfo maps one entry to a
 * MatchTag, and getMatchTagList applies that mapping to the whole list.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.MatchTag;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MatchTagResponse {

    private MatchTag getLocalMatchTagInfo() {
        return new MatchTag(false, -1, "None", "icon_tag_default");
    }


    /**
     * Read from "client_change_version" and returned by getTagChangeVersion; the tag conversion
     * does not use it.
     */
    @SerializedName("client_change_version")
    long tagChangeVersion;

    @SerializedName("tags")
    List<MatchTagParam> matchTagParams;

    /**
     * Raw tag fields as sent in the JSON; hot arrives as an int rather than a boolean.
     */
    public static final class MatchTagParam {
        @SerializedName("hot")
        int hot;

        @SerializedName("id")
        int id;

        @SerializedName("icon")
        String icon;

        @SerializedName("name")
        String name;

        @SerializedName("type")
        int type;

        /**
         * type is left out of this string.
         */
        @Override
        public String toString() {
            return "MatchTagInfo{" +
                    "hot=" + hot +
                    ", id=" + id +
                    ", icon=" + icon +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    /**
     * hot becomes true only when its value is exactly 1, so 0 or 2 both give false. The id goes
     * into tid, and the name gets a "#" prefix, so "music" becomes "#music".
     */
    public MatchTag getMatchTagInfo(MatchTagParam param) {
        MatchTag matchTag = new MatchTag();
        matchTag.setHot(param.hot == 1);
        matchTag.setIcon(param.icon);
        matchTag.setTid(param.id);
        matchTag.setName("#" + param.name);
        matchTag.setType(param.type);
        return matchTag;
    }


    public List<MatchTag> getMatchTagList() {
        List<MatchTag> matchTags = new ArrayList<>();
        // A missing "tags" key yields an empty list rather than null.
        if (matchTagParams == null) return matchTags;
        for (MatchTagParam tag : matchTagParams) {
            matchTags.add(getMatchTagInfo(tag));
        }
        return matchTags;
    }

    public List<MatchTagParam> getMatchTagParams() {
        return matchTagParams;
    }
    
    public long getTagChangeVersion() {
        return tagChangeVersion;
    }

    @Override
    public String toString() {
        return "GetMatchTagResponse{" +
                "matchTagParams=" + matchTagParams +
                '}';
    }
}
