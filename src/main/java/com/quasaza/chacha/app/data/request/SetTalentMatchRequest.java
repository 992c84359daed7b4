/*
 * Request body with one enable_match flag; it stays false unless setEnableMatch(true) is called.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SetTalentMatchRequest extends BaseRequest {

    @SerializedName("enable_match")
    boolean enableMatch;

    public void setEnableMatch( boolean enableMatch ) {
        this.enableMatch = enableMatch;
    }
}
