/*
 * Sends image URL strings under image_urls; the setter keeps the caller's list reference and does
 * not copy it.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveCertifyImagesRequest extends BaseRequest {

    @SerializedName("image_urls")
    List<String> imageList;

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
