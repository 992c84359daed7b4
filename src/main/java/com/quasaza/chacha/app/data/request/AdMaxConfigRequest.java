/*
 * Request body with a cold-start flag and an array of field names; these default to false and
 * null.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class AdMaxConfigRequest extends BaseRequest {

    @SerializedName("is_cold_start")
    private boolean isColdStart;
    @SerializedName("fields")
    private String[] fields;

    public void setColdStart(boolean coldStart) {
        isColdStart = coldStart;
    }

    /**
     * Keeps the caller's array reference, so later edits to that array appear in the body.
     */
    public void setFields(String[] fields) {
        this.fields = fields;
    }
}
