/*
 * Holds the new_last_deleted value as a long, returned by getLastDeletedAt; unlike several replies
 * here it does not extend BaseResponse.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class SetConversationLastDeletedAtResponse {
    @SerializedName("new_last_deleted")
    long lastDeletedAt;

    public long getLastDeletedAt() {
        return lastDeletedAt;
    }

    @Override
    public String toString() {
        return "SetConversationLastDeletedAtResponse{" +
                "lastDeletedAt=" + lastDeletedAt +
                '}';
    }
}
