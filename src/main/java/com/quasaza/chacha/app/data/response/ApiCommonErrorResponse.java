/*
 * Holds the single "msg" text that Gson reads from an error response body.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class ApiCommonErrorResponse {

    @SerializedName("msg")
    private String msg;

    public String getMsg() {
        return msg;
    }
}
