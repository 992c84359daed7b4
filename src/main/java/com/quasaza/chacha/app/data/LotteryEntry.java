/*
 * Gson model for a lottery entry point: an icon string and an iconTips flag that setIconTips can
 * change after parsing.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class LotteryEntry {

    @SerializedName("icon")
    private String icon;

    @SerializedName("icon_tips")
    private boolean iconTips;

    public String getIcon() {
        return icon;
    }

    public boolean getIconTips() {
        return iconTips;
    }

    public void setIconTips(boolean iconTips) {
        this.iconTips = iconTips;
    }

}
