/*
 * Request body with room_id, an image count and an image file extension; the extension field goes
 * out under the key image_extension, not extension.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetAgoraDebugRequest extends BaseRequest {

    @SerializedName("image_count")
    private int imageCount;
    @SerializedName("image_extension")
    private String extension;
    @SerializedName("room_id")
    private String roomId;

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
