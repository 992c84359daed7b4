/*
 * Gson reads one "pass" flag, which stays false when the key is absent.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class PassResponse {

    @SerializedName("pass")
    private boolean pass;

    public boolean isPass() {
        return pass;
    }
}
