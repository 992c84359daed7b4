package com.quasaza.chacha.app.data.response;

import com.google.gson.a.c_2;

public class SetConversationLastDeletedAtResponse {
    @c_2(a = "new_last_deleted")
    long lastDeletedAt;

    /**
     * Returns lastDeletedAt as a long; 0 if never set.
     */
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
