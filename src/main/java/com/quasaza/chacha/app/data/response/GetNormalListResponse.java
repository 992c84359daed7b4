/*
 * Holds a conversation page: the "conversation_list" array of ConversationResponse, plus
 * "page_cursor" and "has_next" for paging. getConversations turns each entry into a Conversation,
 * while getConversationResponseList returns the raw parsed list.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.Conversation;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetNormalListResponse extends BaseResponse {
    @SerializedName("conversation_list")
    List<ConversationResponse> conversations;
    @SerializedName("page_cursor")
    private String pageCursor;
    @SerializedName("has_next")
    private boolean hasNext;

    /**
     * Builds a new list on each call and skips null entries. For example, three entries with one
     * null produce two Conversations in their original order.
     */
    public List<Conversation> getConversations() {
        List<Conversation> list = new ArrayList<>();
        if (conversations.size() > 0) {
            for (ConversationResponse conversationResponse : conversations) {
                if (conversationResponse != null) {
                    // Create conversation from conversation response
                    Conversation conversation = conversationResponse.getConversation();
                    list.add(conversation);
                }
            }
        }
        return list;
    }

    public List<ConversationResponse> getConversationResponseList() {
        return conversations;
    }

    public String getPageCursor() {
        return pageCursor;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    /**
     * The label reads "GetConversationListResponse" and only the conversations field is printed;
     * the cursor and hasNext are left out.
     */
    @Override
    public String toString() {
        return "GetConversationListResponse{" +
                "conversations=" + conversations +
                '}';
    }

    /**
     * Replaces the parsed list. Later calls to getConversations and getConversationResponseList
     * read the new list.
     */
    public void setConversations(List<ConversationResponse> conversations) {
        this.conversations = conversations;
    }
}
