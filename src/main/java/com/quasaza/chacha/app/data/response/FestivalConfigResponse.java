package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * The running festival's entry: how to open it (method) and its url, and the same for its
 * secondary entry.
 */
public class FestivalConfigResponse {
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
