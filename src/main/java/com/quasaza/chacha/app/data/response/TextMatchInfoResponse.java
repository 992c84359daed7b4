/*
 * Gson reads one OldMatch from the "match_info" key, and getOldMatch returns it unchanged.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.OldMatch;
import com.google.gson.annotations.SerializedName;

public class TextMatchInfoResponse extends BaseResponse {
    @SerializedName("match_info")
    private OldMatch mOldMatch;

    public OldMatch getOldMatch() {
        return mOldMatch;
    }
}
