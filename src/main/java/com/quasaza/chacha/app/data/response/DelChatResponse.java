/*
 * Response to deleting a chat, holding only the removal time from "time_of_removal" as an int.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class DelChatResponse {
    @SerializedName(value = "time_of_removal")
    int delAt;

    public int getDelAt() {
        return delAt;
    }

    @Override
    public String toString() {
        return "DelChatResponse{" +
                "delAt=" + delAt +
                '}';
    }
}
