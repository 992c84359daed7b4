package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for every product on sale for the platform.
 */
public class LoadAllProductsRequest extends BaseRequest {
    @SerializedName("platform")
    private String platform;

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
