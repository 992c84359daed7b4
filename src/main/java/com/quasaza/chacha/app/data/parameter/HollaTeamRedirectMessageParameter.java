/*
 * Gson target for a team message with a source, title, body text, jump link and button title. All
 * five are read-only strings, filled from the JSON keys of the same names.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

/**
 * holla team消息
 * 带有标题、主文和可跳转网页的按钮的消息
 */
public class HollaTeamRedirectMessageParameter {
    @SerializedName("source")
    private String source;
    @SerializedName("title")
    private String title;
    @SerializedName("body")
    private String body;
    @SerializedName("jump_url")
    private String jumpUrl;
    @SerializedName("button_title")
    private String buttonTitle;

    public String getBody() {
        return body;
    }

    public String getButtonTitle() {
        return buttonTitle;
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
