package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the account-info calls: the token and, optionally, the names of the account fields
 * wanted; without fields the server answers all of them.
 */
public class GetAccountInfoRequest extends BaseRequest {
    @SerializedName("fields")
    private String[] fields;

    public String[] getFields() {
        return fields;
    }

    public void setFields(String[] fields) {
        this.fields = fields;
    }
}
