/*
 * Holds a Gson-decoded text-match reply, adding interest tags, rules, plain default strings and
 * activity messages to whatever BaseResponse carries. The getters return the stored lists
 * themselves, so a key missing from the JSON reads back as null.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.AppInfoEventMsg;
import com.quasaza.chacha.app.data.TagOrRule;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TextMatchBreakNewResponse extends BaseResponse {

    @SerializedName("interest_tags")
    List<TagOrRule> interestTags;
    @SerializedName("rules")
    List<TagOrRule> rules;
    @SerializedName("defaults")
    List<String> defaults;
    /**
     * The "activity" key maps here. Unlike the other three lists it has no setter, and toString
     * does not print it.
     */
    @SerializedName("activity")
    List<AppInfoEventMsg> mInfoEventMsgList;

    public List<String> getDefaults() {
        return defaults;
    }

    public List<AppInfoEventMsg> getInfoEventMsgList() {
        return mInfoEventMsgList;
    }

    public List<TagOrRule> getInterestTags() {
        return interestTags;
    }

    public List<TagOrRule> getRules() {
        return rules;
    }

    public void setDefaults(List<String> defaults) {
        this.defaults = defaults;
    }

    public void setInterestTags(List<TagOrRule> interestTags) {
        this.interestTags = interestTags;
    }

    public void setRules(List<TagOrRule> rules) {
        this.rules = rules;
    }

    /**
     * Prints only the tag, rule and default lists, relying on each list's own toString, and prints
     * "null" for any that are unset.
     */
    @Override
    public String toString() {
        return "TextMatchBreakNewResponse{" +
                "interestTags=" + interestTags +
                ", rules=" + rules +
                ", defaults=" + defaults +
                '}';
    }
}
