/*
 * Carries the accepted user id, read as an int from accepted_user_id.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class MatchPlusConversationMessageParameter {
    @SerializedName("accepted_user_id")
    private int acceptUseId;

    public int getAcceptUseId() {
        return acceptUseId;
    }
}
