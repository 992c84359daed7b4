package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * How the server wants purchases made: a method ("web" opens the page at url) for one-off
 * products, and subMethod with subUrl for subscriptions.
 */
public class FestivalConfigResponse extends BaseResponse {

    @SerializedName("method")
    private String method;

    @SerializedName("url")
    private String url;

    @SerializedName("sub_method")
    private String subMethod;

    @SerializedName("sub_url")
    private String subUrl;

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public String getSubMethod() {
        return subMethod;
    }

    public String getSubUrl() {
        return subUrl;
    }
}
