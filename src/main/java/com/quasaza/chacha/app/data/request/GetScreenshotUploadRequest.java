/*
 * Sends one file extension string, as extension, for a screenshot upload call.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetScreenshotUploadRequest extends BaseRequest {

    @SerializedName("extension")
    private String extension;

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
