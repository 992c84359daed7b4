package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * A picture of the signed-in user's profile as kept in OldUser's picture list (JSON): its URLs,
 * the token of the picture and of the group it was uploaded in, and the owner.
 */
public class UserPicture {

    @SerializedName("user_id")
    private long userId;

    @SerializedName("pic_token")
    private String picToken;

    @SerializedName("pic_group_token")
    private String picGroupToken;

    @SerializedName("fullsize")
    private String fullSize;

    @SerializedName("thumbnail")
    private String thumbnail;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    public String getFullSize() {
        return fullSize;
    }

    public void setFullSize(String fullSize) {
        this.fullSize = fullSize;
    }

    /** Same as setFullSize. */
    public void setFullsize(String fullSize) {
        this.fullSize = fullSize;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public String toString() {
        return "UserPicture{userId=" + userId + ", picToken='" + picToken + "', picGroupToken='" + picGroupToken
                + "', fullSize='" + fullSize + "', thumbnail='" + thumbnail + "'}";
    }
}
