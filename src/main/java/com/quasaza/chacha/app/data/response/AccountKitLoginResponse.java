/*
 * Holds the parsed login reply: the "is_new_registration" flag, the "user" object and the
 * "app_info" object, each exposed through its own getter, with toString printing all three.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class AccountKitLoginResponse {
    /**
     * Gson leaves this at the Java default false when the key is absent from the JSON.
     */
    @SerializedName("is_new_registration")
    private boolean isNewRegistration;

    @SerializedName("user")
    private GetCurrentUserV4Response getCurrentUserResponse;

    @SerializedName("app_info")
    private GetAppInfoResponse getAppInfoResponse;

    public GetAppInfoResponse getGetAppInfoResponse() {
        return getAppInfoResponse;
    }

    public GetCurrentUserV4Response getGetCurrentUserResponse() {
        return getCurrentUserResponse;
    }

    public boolean isNewRegistration() {
        return isNewRegistration;
    }

    @Override
    public String toString() {
        return "AccountKitLoginResponse{" +
                "getAppInfoResponse=" + getAppInfoResponse +
                ", getCurrentUserResponse=" + getCurrentUserResponse +
                ", isNewRegistration=" + isNewRegistration +
                '}';
    }
}
