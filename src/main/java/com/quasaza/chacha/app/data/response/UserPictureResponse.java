package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * One picture of the current user's profile in the user response.
 */
public class UserPictureResponse {
    @SerializedName("user_id")
    private long userId;
    @SerializedName("fullsize")
    private String fullSize;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("pic_token")
    private String picToken;
    @SerializedName("pic_group_token")
    private String picGroupToken;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getFullSize() {
        return fullSize;
    }

    public void setFullSize(String fullSize) {
        this.fullSize = fullSize;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getPicToken() {
        return picToken;
    }

    public void setPicToken(String picToken) {
        this.picToken = picToken;
    }

    public String getPicGroupToken() {
        return picGroupToken;
    }

    public void setPicGroupToken(String picGroupToken) {
        this.picGroupToken = picGroupToken;
    }
}
