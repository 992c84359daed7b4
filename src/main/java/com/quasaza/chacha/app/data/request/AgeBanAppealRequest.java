package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An appeal against an age ban: the addresses of the uploaded proof images.
 */
public class AgeBanAppealRequest {
    @SerializedName("images")
    private List<String> images;

    public void setImages(List<String> images) {
        this.images = images;
    }
}
