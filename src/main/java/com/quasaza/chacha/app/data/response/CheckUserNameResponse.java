/*
 * Response to a username check; valid reads false when the key is absent, because Gson leaves the
 * primitive default.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class CheckUserNameResponse extends BaseResponse {
    @SerializedName(value = "valid")
    boolean isValid;

    public boolean isValid() {
        return isValid;
    }
}
