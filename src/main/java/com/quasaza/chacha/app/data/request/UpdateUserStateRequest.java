/*
 * Request body made of a field name and a string value, and setGuideState is the only method here
 * that fills them.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class UpdateUserStateRequest extends BaseRequest{
    @SerializedName("field")
    private String field;
    @SerializedName("value")
    private String value;

    /**
     * Fixes the field name and encodes the flag as a string, so true sends "1" and false sends
     * "0".
     */
    public void setGuideState(boolean isShow) {
        this.field = "rvc_guide_state";
        this.value = isShow ? "1" : "0";
    }
}
