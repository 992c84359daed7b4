/*
 * Wraps the "url" string from the reply, which getInsAuthUrl returns unchanged.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class GetInsAuthUrlResponse extends BaseResponse {
    @SerializedName("url")
    private String insAuthUrl;

    public String getInsAuthUrl() {
        return insAuthUrl;
    }
}
