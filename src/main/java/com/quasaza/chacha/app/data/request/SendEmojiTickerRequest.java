/*
 * Sends an emoji reaction made of an integer emoji_id and an emoji_msg_id string. The reaction is
 * addressed by both a conversation id and a room id.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SendEmojiTickerRequest extends BaseRequest {

    /**
     * convId and roomId are set separately, and this class requires neither one.
     */
    @SerializedName("conv_id")
    private String convId;
    @SerializedName("room_id")
    private String roomId;
    @SerializedName("emoji_id")
    private int emojiId;
    @SerializedName("emoji_msg_id")
    private String emojiMsgId;

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public void setEmojiId(int emojiId) {
        this.emojiId = emojiId;
    }

    public void setEmojiMsgId(String emojiMsgId) {
        this.emojiMsgId = emojiMsgId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
