/*
 * Request body carrying a single integer under the key type.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class CancelVcpSubRequest extends BaseRequest {

    @SerializedName("type")
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
