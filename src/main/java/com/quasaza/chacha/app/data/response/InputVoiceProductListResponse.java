/*
 * Gson reads the input-voice products from "list"; getList returns that list as it is, or null
 * when the key is absent.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.InputVoiceProduct;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InputVoiceProductListResponse extends BaseResponse {

    @SerializedName("list")
    private List<InputVoiceProduct> mList;

    public List<InputVoiceProduct> getList() {
        return mList;
    }
}
