/*
 * Request body carrying one mode string, chosen by the caller through setMode.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SetNewMatchModeRequest extends BaseRequest {
    @SerializedName("mode")
    private String mode;

    public void setMode(String mode) {
        this.mode = mode;
    }
}
