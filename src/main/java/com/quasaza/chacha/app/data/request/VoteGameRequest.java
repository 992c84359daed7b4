/*
 * Request body that sends a single vote, a name string under "vote", with the inherited
 * BaseRequest fields.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class VoteGameRequest extends BaseRequest {
    @SerializedName(value = "vote")
    private String voteName;

    public void setVoteName(String voteName) {
        this.voteName = voteName;
    }
}
