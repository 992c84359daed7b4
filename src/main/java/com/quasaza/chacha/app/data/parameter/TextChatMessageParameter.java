/*
 * Emoji data of a text chat message, with boolean checks built from the emoji id and type.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class TextChatMessageParameter {
    @SerializedName("emoji_id")
    private int emojiId;
    @SerializedName("emoji_type")
    private int emojiType;

    public int getEmojiId() {
        return emojiId;
    }

    public int getEmojiType() {
        return emojiType;
    }

    /**
     * Returns true whenever emoji_id is above 0; an id of 0 or below gives false.
     */
    public boolean invalidEmoji() {
        return getEmojiId() > 0;
    }

    /**
     * True only for a positive id with emoji_type 2, e.g. id 5 and type 2.
     */
    public boolean invalidRoomEmoji() {
        return invalidEmoji() && isRoomEmoji();
    }

    public boolean isRoomEmoji() {
        return getEmojiType() == 2;
    }

    public void setEmojiId(int emojiId) {
        this.emojiId = emojiId;
    }
}
