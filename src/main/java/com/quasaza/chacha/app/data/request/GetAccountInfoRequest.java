package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

/**
 * Asks for parts of the signed-in user's account info; fields names the parts. The language
 * setters carry the user's chosen and system languages.
 */
public class GetAccountInfoRequest extends BaseRequest {
    @SerializedName("fields")
    private String[] fields;

    @SerializedName("system_language")
    private String systemLanguage;

    public String[] getFields() {
        return fields;
    }

    public void setFields(String[] fields) {
        this.fields = fields;
    }

    public void setSystemLanguage(String systemLanguage) {
        this.systemLanguage = systemLanguage;
    }

    @Override
    public String toString() {
        return "GetAccountInfoRequest{fields=" + Arrays.toString(fields) + "}";
    }
}
