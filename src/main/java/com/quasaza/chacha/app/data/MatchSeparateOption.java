/*
 * Carries text-match and options-mode settings, which are serialized whole into a NewMatchOption.
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.util.GsonConverter;

public class MatchSeparateOption {

    private boolean enableTextMatch;   //是否开启文字匹配,默认不开启
    private String matchOptionsMode;


    public MatchSeparateOption() {
    }

    public String getMatchOptionsMode() {
        return matchOptionsMode;
    }

    /**
     * Serializes the current fields to JSON on each call and pairs that JSON with the literal
     * "SEPERATE_OPTION", so changes made later through the setters need a new call.
     */
    public NewMatchOption getNewMatchOption() {
        return new NewMatchOption("SEPERATE_OPTION", GsonConverter.toJson(this));
    }

    public boolean isEnableTextMatch() {
        return enableTextMatch;
    }

    public void setEnableTextMatch(boolean enableTextMatch) {
        this.enableTextMatch = enableTextMatch;
    }

    public void setMatchOptionsMode(String matchOptionsMode) {
        this.matchOptionsMode = matchOptionsMode;
    }

}
