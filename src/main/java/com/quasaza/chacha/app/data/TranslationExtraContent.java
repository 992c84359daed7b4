/*
 * Gson-serializable payload that names a sender, a receiver and a chat, with the two numeric ids
 * stored as decimal strings.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class TranslationExtraContent {

    @SerializedName("fromId")
    private String fromId;

    @SerializedName("toId")
    private String toId;

    @SerializedName("chatId")
    private String chatId;

    /**
     * String.valueOf turns 42L into "42"; chatId is stored as given, null included.
     */
    public TranslationExtraContent(long senderId,long receiverId,String chatId) {
        this.fromId = String.valueOf(senderId);
        this.toId = String.valueOf(receiverId);
        this.chatId = chatId;
    }
}
