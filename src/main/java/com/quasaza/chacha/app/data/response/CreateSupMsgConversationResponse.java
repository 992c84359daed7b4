/*
 * Adds the super_message count to the conversation-creation response; the count reads 0 when the
 * key is absent.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * 请求建立超级消息聊天窗口, 并发送超级消息
 */
public class CreateSupMsgConversationResponse extends CreateConversationResponse {

    @SerializedName("super_message")
    private int superMessage;

    public int getSuperMessage() {
        return superMessage;
    }
}
