/*
 * Gson target for a team message made of a source, title, image, web link and button label. All
 * five are plain strings with getters only. The JSON keys image and button_title land in imageUrl
 * and btnTitle.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

/**
 * holla team消息
 * 带有标题、图片和可跳转网页的按钮的消息
 */
public class HollaTeamImageJumpMessageParameter {
    @SerializedName("source")
    private String source;
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String imageUrl;
    @SerializedName("jump_url")
    private String jumpUrl;
    @SerializedName("button_title")
    private String btnTitle;

    public String getBtnTitle() {
        return btnTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }
}
