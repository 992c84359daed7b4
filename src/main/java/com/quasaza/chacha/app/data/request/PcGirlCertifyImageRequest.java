/*
 * Request body that uploads certification images as a list of strings under the images key.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 上传认证图片
 */
public class PcGirlCertifyImageRequest extends BaseRequest {
    @SerializedName("images")
    List<String> imageList;

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
