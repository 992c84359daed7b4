/*
 * Request body with one integer, serialized under "use_unban_type", which stays 0 if never set.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class UnbanRequest extends BaseRequest {
    @SerializedName("use_unban_type")
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
