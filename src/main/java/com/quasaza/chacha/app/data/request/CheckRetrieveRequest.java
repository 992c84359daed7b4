/*
 * Request body carrying only a tel value; unlike most requests here, it extends nothing.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class CheckRetrieveRequest {
    @SerializedName("tel")
    private String tel;

    public void setTel(String tel) {
        this.tel = tel;
    }
}
