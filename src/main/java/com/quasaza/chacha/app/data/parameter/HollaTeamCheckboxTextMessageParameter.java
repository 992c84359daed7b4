/*
 * Holds a checkbox-style feedback prompt from JSON: a title, description, source, a list of
 * feedback option items and a q_sign value.
 */
package com.quasaza.chacha.app.data.parameter;

import com.quasaza.chacha.app.data.HollaTeamFeedbackItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HollaTeamCheckboxTextMessageParameter {

    @SerializedName("title")
    private String title;

    @SerializedName("desc")
    private String desc;

    @SerializedName("source")
    private String source;

    /**
     * The getter returns the list Gson filled, not a copy. It is null when the JSON has no options
     * key.
     */
    @SerializedName("options")
    private List<HollaTeamFeedbackItem> optionList;

    @SerializedName("q_sign")
    private String qSign;

    public String getDesc() {
        return desc;
    }

    public List<HollaTeamFeedbackItem> getOptionList() {
        return optionList;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getqSign() {
        return qSign;
    }
}
