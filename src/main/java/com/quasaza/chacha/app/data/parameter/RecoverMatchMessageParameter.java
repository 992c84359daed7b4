/*
 * Gson fills this from a recover-match message: a conversation id, a match time, a type, two
 * recover flags and a nested user object. getOldMatchUser merges all of these into one
 * OldMatchUser for the caller.
 */
package com.quasaza.chacha.app.data.parameter;

import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.response.GetOldOtherUserV3Response;
import com.google.gson.annotations.SerializedName;

public class RecoverMatchMessageParameter {
    @SerializedName("conversation_id")
    private String conversationId;
    @SerializedName("matched_at")
    private long matchTime;
    @SerializedName("user")
    private GetOldOtherUserV3Response matchUser;
    @SerializedName("type")
    private String type;
    @SerializedName("recover_paid")
    private boolean recoverPaid;
    @SerializedName("recover_target")
    private boolean recoverTarget;


    public String getConversationId() {
        return conversationId;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public GetOldOtherUserV3Response getMatchUser() {
        return matchUser;
    }

    public String getType() {
        return type;
    }

    public boolean isRecoverPaid() {
        return recoverPaid;
    }

    public boolean isRecoverTarget() {
        return recoverTarget;
    }

    /**
     * Starts from the nested user converted with toOldMatchUser(false). It then sets the match
     * time, the origin (taken from type), the conversation id and both recover flags from this
     * message. If the message has no user object, matchUser is null and this call throws a
     * NullPointerException.
     */
    public OldMatchUser getOldMatchUser() {
        OldMatchUser oldMatchUser = getMatchUser().toOldMatchUser(false);
        oldMatchUser.setMatchTime(getMatchTime());
        oldMatchUser.setOrigin(getType());
        oldMatchUser.setConversationId(getConversationId());
        oldMatchUser.setRecoverPaid(isRecoverPaid());
        oldMatchUser.setRecoverTarget(isRecoverTarget());
        return oldMatchUser;
    }
}
