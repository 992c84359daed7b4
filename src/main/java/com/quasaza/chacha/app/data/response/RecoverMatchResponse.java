/*
 * Gson reads a recovered match and two ints, money and reconnect. The match is a nested item with
 * a type, a match time, a user, a conversation id and two recover flags. The static update method
 * turns a parsed response into an OldMatchUser: it converts the nested user and copies the item's
 * fields onto it.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.OldMatchUser;
import com.google.gson.annotations.SerializedName;

public class RecoverMatchResponse extends BaseResponse {

    @SerializedName("match")
    private RecoverMatchItem item;

    @SerializedName("money")
    private int money;

    /**
     * Read as an int, not a boolean; its range of values is not checked here.
     */
    @SerializedName("reconnect")
    private int reconnect;

    public RecoverMatchItem getItem() {
        return item;
    }

    public int getMoney() {
        return money;
    }

    public int getReconnect() {
        return reconnect;
    }

    public static class RecoverMatchItem {
        @SerializedName("type")
        private String type;

        /**
         * matched_at is read as a long and later copied as the user's match time by update.
         */
        @SerializedName("matched_at")
        private long matchTime;

        /**
         * The user is parsed as GetOldOtherUserV3Response and only converted to OldMatchUser
         * inside update.
         */
        @SerializedName("user")
        private GetOldOtherUserV3Response matchUser;

        @SerializedName("conversation_id")
        private String conversationId;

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
         * Needs a response whose item and the item's user are both non-null, because it
         * dereferences them without checks. It builds the user with toOldMatchUser(false) and
         * stores the item's type as the origin. It also copies the conversation id and both
         * recover flags, then always marks the user as a click match.
         */
        public static OldMatchUser update(RecoverMatchResponse response) {
            OldMatchUser matchUser = response.getItem().getMatchUser().toOldMatchUser(false);
            matchUser.setMatchTime(response.getItem().getMatchTime());
            matchUser.setOrigin(response.getItem().getType());
            matchUser.setConversationId(response.getItem().getConversationId());
            matchUser.setRecoverPaid(response.getItem().isRecoverPaid());
            matchUser.setRecoverTarget(response.getItem().isRecoverTarget());
            matchUser.setIsClickMatch(true);
            return matchUser;
        }
    }

}
