/*
 * Request body pairing a name with one or more phone numbers. It does not extend BaseRequest, so
 * it carries only these two keys.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TargetNumberRequest {
    @SerializedName(value = "phone")
    private List<String> phone;
    @SerializedName(value = "name")
    private String name;

    public void setPhone(List<String> phone) {
        this.phone = phone;
    }

    public void setName(String name) {
        this.name = name;
    }
}
