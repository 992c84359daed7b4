/*
 * Holds the daily match number parsed from match_num_daily; it is 0 when the key is absent.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class LanguageSettingGuide {

    @SerializedName("match_num_daily")
    private int matchDaily;

    public int getMatchDaily() {
        return matchDaily;
    }
}
