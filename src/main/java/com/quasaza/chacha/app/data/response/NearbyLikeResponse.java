/*
 * Reply to a nearby like, reporting through has_matched whether the like produced a match.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class NearbyLikeResponse extends BaseResponse {

    @SerializedName("has_matched")
    private boolean hasMatched;

    public boolean hasMatched() {
        return hasMatched;
    }
}
