package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

/**
 * Parameter of command message 165: the icon and text the top bar shows.
 */
public class TopBarCommandParameter {
    @SerializedName("icon")
    private String icon;
    @SerializedName("text")
    private String text;

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "TopBarCommandParameter{icon='" + icon + "', text='" + text + "'}";
    }
}
