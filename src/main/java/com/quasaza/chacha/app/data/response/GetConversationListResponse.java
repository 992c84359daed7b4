/*
 * Parses the conversation list and converts each wire Conversation into the app's
 * data.Conversation model. getConversations walks the parsed list in order and calls each entry's
 * getConversation. That call maps int flags to booleans and turns the embedded V3 user into a
 * RelationUser, which also supplies the conversation's user id.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.RelationUser;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetConversationListResponse {
    @SerializedName(value = "conversation_list")
    List<GetConversationListResponse.Conversation> conversations;

    /**
     * Returns a new list in server order on each call, and an empty parsed list gives an empty
     * result. The parsed list must be non-null, since iterating a null list throws
     * NullPointerException.
     */
    public List<com.quasaza.chacha.app.data.Conversation> getConversations() {
        List<com.quasaza.chacha.app.data.Conversation> conversations = new ArrayList<>();
        for (GetConversationListResponse.Conversation conversation : this.conversations) {
            conversations.add(conversation.getConversation());
        }
        return conversations;
    }

    @Override
    public String toString() {
        return "GetConversationListResponse{" +
                "conversations=" + conversations +
                '}';
    }

    /**
     * Wire shape of one conversation, also reused by the gems-paid conversation response.
     */
    public static class Conversation {
        @SerializedName(value = "id")
        int cid;
        @SerializedName(value = "conv_id")
        String convId;
        @SerializedName(value = "is_writable")
        int isWritable;
        @SerializedName(value = "is_creator")
        int isCreator;
        @SerializedName(value = "muted_notification")
        int isNotificationMuted;
        @SerializedName(value = "last_deleted_at")
        long lastDeletedAt;
        @SerializedName(value = "conversation_user")
        GetOldOtherUserV3Response user;

        /**
         * isWritable and isNotificationMuted become true only when their value is 1, so 1 gives
         * true and 0 gives false. isCreator is passed on as the raw int. user must be non-null.
         */
        public com.quasaza.chacha.app.data.Conversation getConversation() {
            com.quasaza.chacha.app.data.Conversation conversation = new com.quasaza.chacha.app.data.Conversation();
            conversation.setCid(cid);
            conversation.setConvId(convId);
            conversation.setIsCreator(isCreator);
            conversation.setIsWritable(isWritable == 1);
            conversation.setIsNotificationMuted(isNotificationMuted == 1);
            conversation.setLastDeletedAt(lastDeletedAt);
            // Called with false. The same RelationUser supplies both the stored user and its uid
            // as conversationUserId.
            RelationUser relationUser  = user.getRelationUser(false);
            conversation.setConversationUserId(relationUser.getUid());
            conversation.setUser(relationUser);
            return conversation;
        }

        @Override
        public String toString() {
            return "Conversation{" +
                    "cid=" + cid +
                    ", convId='" + convId + '\'' +
                    ", isWritable=" + isWritable +
                    ", isCreator=" + isCreator +
                    ", isNotificationMuted=" + isNotificationMuted +
                    ", lastDeletedAt=" + lastDeletedAt +
                    ", user=" + user +
                    '}';
        }
    }

}
