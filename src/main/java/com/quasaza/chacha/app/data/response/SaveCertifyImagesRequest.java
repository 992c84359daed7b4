/*
 * A request body kept in the response package: it extends BaseRequest, and Gson serializes its
 * image URL list under the "image_urls" key.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.request.BaseRequest;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveCertifyImagesRequest extends BaseRequest {

    @SerializedName("image_urls")
    List<String> imageList;

    /**
     * The only way to fill the list; there is no getter.
     */
    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
