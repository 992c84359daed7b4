/*
 * Login setup from the server: a temporary id, the login methods as strings and a newer
 * LoginMethodsNew form. Each is null when its key is absent.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginConfigResponse extends BaseResponse {
    @SerializedName("tmp_id")
    private String tmpId;
    @SerializedName("methods")
    private List<String> methods;
    @SerializedName("methods_new")
    private LoginMethodsNew methodsNew;

    public LoginConfigResponse() {
    }

    public List<String> getMethods() {
        return methods;
    }

    public LoginMethodsNew getMethodsNew() {
        return methodsNew;
    }

    public String getTmpId() {
        return tmpId;
    }
}
