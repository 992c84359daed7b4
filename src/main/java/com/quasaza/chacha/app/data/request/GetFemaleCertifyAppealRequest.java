/*
 * Sends a list of file extension strings under "extensions"; the setter keeps the caller's list
 * reference rather than a copy.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetFemaleCertifyAppealRequest extends BaseRequest {

    @SerializedName("extensions")
    private List<String> extensions;

    public void setExtensions(List<String> extensions) {
        this.extensions = extensions;
    }
}
