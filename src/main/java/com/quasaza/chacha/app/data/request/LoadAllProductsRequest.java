package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the store's products of the signed-in user on one platform (e.g. "android").
 */
public class LoadAllProductsRequest extends BaseRequest {

    @SerializedName("platform")
    private String platform;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
