/*
 * Request body carrying a push token plus a dispatch channel taken from
 * BuildConfig.DISPATCH_CHANNEL when the object is built, so callers set only the token.
 */
package com.quasaza.chacha.app.data.request;

import com.quasaza.chacha.BuildConfig;
import com.google.gson.annotations.SerializedName;

public class UpdateFirebasePushTokenRequest extends BaseRequest{
    @SerializedName("push_token")
    private String pushToken;
    /**
     * Set from the build configuration at construction and has no setter, so every instance
     * carries that build's value.
     */
    @SerializedName("dispatch_channel")
    private int dispatchChannel = BuildConfig.DISPATCH_CHANNEL;

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public UpdateFirebasePushTokenRequest() {
    }

    /**
     * Prints only pushToken, and dispatchChannel does not appear in the output.
     */
    @Override
    public String toString() {
        return "UpdateFirebasePushTokenRequest{" +
                "pushToken='" + pushToken + '\'' +
                '}';
    }
}
