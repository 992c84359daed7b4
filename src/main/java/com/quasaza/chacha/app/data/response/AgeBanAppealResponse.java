/*
 * Holds the server's age_appeal_status code as a plain int, with no enum mapping or range check.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class AgeBanAppealResponse extends BaseResponse {

    @SerializedName("age_appeal_status")
    int state;

    public int getState() {
        return state;
    }
}
