package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetProfilePicturesRequest extends BaseRequest{
    /**
     * Serialized as a JSON array of strings. The setter stores the caller's list reference, so
     * later changes to that list still reach the body.
     */
    @SerializedName("extensions")
    private List<String> extensions;

    public void setExtensions(List<String> extensions) {
        this.extensions = extensions;
    }
}
