// Stand-in for Tencent Cloud IM (com.tencent.imsdk.v2): a conversation of the signed-in user.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final String conversationID;
    private final V2TIMMessage lastMessage;
    private final int unreadCount;

    V2TIMConversation(String conversationID, V2TIMMessage lastMessage, int unreadCount) {
        this.conversationID = conversationID;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return conversationID.startsWith("group_") ? V2TIM_GROUP : V2TIM_C2C;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
