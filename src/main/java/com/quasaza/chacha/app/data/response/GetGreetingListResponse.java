/*
 * Models one page of a conversation list. Gson fills the raw ConversationResponse entries and the
 * has_next and page_cursor paging fields. getConversations turns those entries into Conversation
 * objects for the caller. The raw list can be replaced through setConversations before converting.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.Conversation;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetGreetingListResponse {

    @SerializedName("conversation_list")
    List<ConversationResponse> conversations;


    @SerializedName("has_next")
    private boolean hasNext;

    @SerializedName("page_cursor")
    private String pageCursor;

    /**
     * Returns the raw entries as Gson read them, unlike getConversations, which converts them.
     */
    public List<ConversationResponse> getConversationResponseList() {
        return conversations;
    }


    /**
     * Builds a new list on each call by asking each non-null entry for its Conversation. Null
     * entries are dropped, so three raw entries with one null give a two-item result, and an empty
     * raw list gives an empty result.
     */
    public List<Conversation> getConversations() {
        List<Conversation> myConverList = new ArrayList<>();

        if (conversations.size() > 0) {
            for (ConversationResponse conversationResponse : conversations) {
                if (conversationResponse != null)
                    myConverList.add(conversationResponse.getConversation());
            }
        }
        return myConverList;
    }

    public String getPageCursor() {
        return pageCursor;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    /**
     * Replaces the raw entries that getConversations and getConversationResponseList read from.
     */
    public void setConversations(List<ConversationResponse> conversations) {
        this.conversations = conversations;
    }


    @Override
    public String toString() {
        return "GetConversationListResponse{" +
                "conversations=" + conversations +
                '}';
    }
}
