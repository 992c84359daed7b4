package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;
import com.quasaza.chacha.app.util.DeviceUtil;

/**
 * Common part of the request bodies: the signed-in user's session token, with which the server
 * identifies the caller, and the app's language, read once when the request is built.
 * Subclasses add their own fields; none of them may reuse the keys "token" or "language".
 */
public class BaseRequest {

    @SerializedName("token")
    protected String token;

    @SerializedName("language")
    protected String language = DeviceUtil.getAppLanguage();

    public BaseRequest() {
    }

    public BaseRequest(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public String toString() {
        return "BaseRequest{token='" + token + "', language='" + language + "'}";
    }
}
