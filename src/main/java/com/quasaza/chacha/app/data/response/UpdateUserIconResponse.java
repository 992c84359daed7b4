/*
 * Reads the full-size icon URL from icon and the smaller one from icon_mini, each returned by its
 * own getter.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class UpdateUserIconResponse extends BaseResponse {
    @SerializedName("icon")
    private String avatarUrl;
    @SerializedName("icon_mini")
    private String miniAvatarUrl;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getMiniAvatarUrl() {
        return miniAvatarUrl;
    }
}
