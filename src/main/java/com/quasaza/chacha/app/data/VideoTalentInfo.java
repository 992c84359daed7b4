/*
 * Maps switch settings from JSON through Gson, using the keys show_switch, enable_match,
 * switch_lang, switch_tips and ab_group. The fields are package-private, so code in the same
 * package can also read and set them directly.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class VideoTalentInfo {
    @SerializedName("show_switch")
    boolean showSwitch;
    @SerializedName("enable_match")
    boolean enableMatch;
    /**
     * The JSON key switch_lang is read into switchTitle, not into a field with a matching name.
     */
    @SerializedName("switch_lang")
    String switchTitle;
    @SerializedName("switch_tips")
    String switchTips;
    /**
     * group has no getter or setter and is read only through isTalentBaseGroup. A missing ab_group
     * key leaves it at 0.
     */
    @SerializedName("ab_group")
    int group;

    public String getSwitchTips() {
        return switchTips;
    }

    public String getSwitchTitle() {
        return switchTitle;
    }

    public boolean isEnableMatch() {
        return enableMatch;
    }

    public boolean isShowSwitch() {
        return showSwitch;
    }

    public boolean isTalentBaseGroup() {
        // True only for exactly 1: 0, from a missing key, or 2 both give false.
        return group == 1;
    }

    public void setEnableMatch(boolean enableMatch) {
        this.enableMatch = enableMatch;
    }

    public void setShowSwitch(boolean showSwitch) {
        this.showSwitch = showSwitch;
    }

    public void setSwitchTips(String switchTips) {
        this.switchTips = switchTips;
    }

    public void setSwitchTitle(String switchTitle) {
        this.switchTitle = switchTitle;
    }

    @Override
    public String toString() {
        return "VideoTalentInfo{" +
                "showSwitch=" + showSwitch +
                ", enableMatch=" + enableMatch +
                ", switchTitle='" + switchTitle + '\'' +
                ", switchTips='" + switchTips + '\'' +
                ", group=" + group +
                '}';
    }
}
