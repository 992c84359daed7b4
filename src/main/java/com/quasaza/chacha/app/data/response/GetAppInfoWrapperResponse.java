/*
 * Outer envelope whose app_info key holds the GetAppInfoResponse. The getter and toString expose
 * only that one object, which stays null when the key is missing.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class GetAppInfoWrapperResponse {
    @SerializedName("app_info")
    GetAppInfoResponse getAppInfoResponse;

    public GetAppInfoResponse getGetAppInfoResponse() {
        return getAppInfoResponse;
    }

    @Override
    public String toString() {
        return "GetAppInfoWrapperResponse{" +
                "getAppInfoResponse=" + getAppInfoResponse +
                '}';
    }
}
