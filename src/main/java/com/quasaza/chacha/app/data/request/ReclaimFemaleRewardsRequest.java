/*
 * Sends a single reward id under the key id; it is 0 if never set.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class ReclaimFemaleRewardsRequest extends BaseRequest {

    @SerializedName("id")
    private int id;

    public void setId(int id) {
        this.id = id;
    }
}
