/*
 * Gson-mapped server response that adds an integer money value, read from the JSON key "money", to
 * the BaseResponse fields.
 */
package com.quasaza.chacha.app.mvp.likelist.data;

import com.quasaza.chacha.app.data.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class UnlockLikesResponse extends BaseResponse {
    @SerializedName("money")
    private int money;

    public int getMoney() {
        return money;
    }
}
