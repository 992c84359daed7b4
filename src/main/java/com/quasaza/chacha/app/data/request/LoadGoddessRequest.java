/*
 * Request body carrying an opaque cursor string that selects which goddess wall page to load.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * 女神墙列表,请求
 */
public class LoadGoddessRequest extends BaseRequest{

    @SerializedName("cursor")
    String cursor;

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }
}
