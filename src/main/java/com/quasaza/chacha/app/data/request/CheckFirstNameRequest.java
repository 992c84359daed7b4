/*
 * Request body that sends the field name under the key first_name.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class CheckFirstNameRequest extends BaseRequest {

    @SerializedName("first_name")
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
