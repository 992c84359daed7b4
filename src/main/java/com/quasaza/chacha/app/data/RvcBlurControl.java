/*
 * Holds two on/off switches that Gson reads from the JSON keys enable_switch and tips_switch,
 * exposed read-only through the getters.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class RvcBlurControl {
    @SerializedName("enable_switch")
    private boolean enableSwitch;

    @SerializedName("tips_switch")
    private boolean tipSwitch;

    public boolean isEnableSwitch() {
        return enableSwitch;
    }

    public boolean isTipSwitch() {
        return tipSwitch;
    }
}
