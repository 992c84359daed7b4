package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Appeal against an age ban, with the URLs of the uploaded proof images.
 */
public class AgeBanAppealRequest extends BaseRequest {
    @SerializedName("images")
    private List<String> images;

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
