package com.quasaza.chacha.app.data.response;

import com.google.gson.a.c_2;

public class UpdateUserIconResponse extends BaseResponse {
    @c_2(a = "icon")
    private String avatarUrl;
    @c_2(a = "icon_mini")
    private String miniAvatarUrl;

    /**
     * Full-size and mini avatar URLs are separate fields; either may be null.
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getMiniAvatarUrl() {
        return miniAvatarUrl;
    }
}
