/*
 * Holds gift details for a conversation message read from JSON: room type, gift id, image and
 * price.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class ConversationGiftMessageParameter {
    @SerializedName("room_type")
    private String roomType;

    @SerializedName("gift_id")
    private String giftId;

    @SerializedName("img")
    private String img;

    /**
     * The price is kept as a JSON string, not as a number.
     */
    @SerializedName("price")
    private String price;

    public String getGiftId() {
        return giftId;
    }

    public String getImg() {
        return img;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }
}
