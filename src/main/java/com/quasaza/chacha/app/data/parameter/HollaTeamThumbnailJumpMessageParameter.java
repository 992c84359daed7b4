/*
 * Gson target for a team message with a source, title, body, jump link and thumbnail image. All
 * are read-only strings. Unlike the image-jump and redirect parameters, it has no button_title
 * field.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

/**
 * holla team消息
 * 带有标题、主文、缩略图和跳转链接的消息
 */
public class HollaTeamThumbnailJumpMessageParameter {
    @SerializedName("source")
    private String source;
    @SerializedName("title")
    private String title;
    @SerializedName("body")
    private String body;
    @SerializedName("jump_url")
    private String jumpUrl;
    @SerializedName("image")
    private String imageUrl;

    public String getBody() {
        return body;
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
