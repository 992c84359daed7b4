/*
 * Unwraps the "prefer_option" object of a response into a GetAllMatchOptionsResponse, which is
 * null when the key is absent.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class PreferOptionResp {

    @SerializedName("prefer_option")
    private GetAllMatchOptionsResponse allMatchOptionsResponse;

    public GetAllMatchOptionsResponse getAllMatchOptionsResponse() {
        return allMatchOptionsResponse;
    }
}
