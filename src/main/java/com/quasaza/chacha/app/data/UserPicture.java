package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * One picture of the signed-in user's profile as stored in OldUser.pictureList (JSON): the full
 * image, its thumbnail, and the tokens the server knows the picture and its group by.
 */
public class UserPicture {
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

    /** Same field as setFullSize. */
    public void setFullsize(String fullSize) {
        this.fullSize = fullSize;
    }
}
