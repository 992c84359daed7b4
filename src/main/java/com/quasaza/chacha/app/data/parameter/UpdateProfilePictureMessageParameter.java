/*
 * Carries the picture tokens of a profile-picture update: a list from pic_token_explicit and a
 * single group token from pic_group_token, each returned as stored.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateProfilePictureMessageParameter {
    @SerializedName("pic_token_explicit")
    private List<String> picExplicitToken;
    @SerializedName("pic_group_token")
    private String picGroupToken;

    public List<String> getPicExplicitToken() {
        return picExplicitToken;
    }

    public String getPicGroupToken() {
        return picGroupToken;
    }
}
