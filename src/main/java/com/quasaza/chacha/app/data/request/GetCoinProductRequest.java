package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetCoinProductRequest extends BaseRequest{
    /**
     * Always android and has no setter, so every instance sends the same platform.
     */
    @SerializedName("platform")
    private String platform = "android";
}
