/*
 * Request body with one extension field, sent under the key extension, beside the BaseRequest
 * fields.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetFemaleCertifyRequest extends BaseRequest {

    @SerializedName("extension")
    private String extension;

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
