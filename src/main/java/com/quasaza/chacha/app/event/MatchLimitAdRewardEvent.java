/*
 * Keeps a raw JSON string and parses it on demand into MatchLimitAdRewardEventParam.
 */
package com.quasaza.chacha.app.event;

import android.text.TextUtils;

import com.quasaza.chacha.app.data.parameter.MatchLimitAdRewardEventParam;
import com.quasaza.chacha.app.util.GsonConverter;

public class MatchLimitAdRewardEvent {

    private String paramJson;

    public MatchLimitAdRewardEvent(String paramJson) {
        this.paramJson = paramJson;
    }

    public MatchLimitAdRewardEventParam parseParam() {
        // A null or empty string gives null instead of a parse. Otherwise every call parses the
        // JSON again.
        if (TextUtils.isEmpty(paramJson)) {
            return null;
        } else {
            return GsonConverter.fromJson(paramJson, MatchLimitAdRewardEventParam.class);
        }
    }
}
