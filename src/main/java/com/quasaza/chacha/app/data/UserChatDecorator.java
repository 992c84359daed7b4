/*
 * Read-only Gson model holding a chat message background image URL and a text color string,
 * neither parsed or checked here.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class UserChatDecorator {

    @SerializedName("msg_bg_url")
    String msgBgUrl;

    @SerializedName("msg_text_color")
    String msgTextColor;

    public String getMsgBgUrl() {
        return msgBgUrl;
    }

    public String getMsgTextColor() {
        return msgTextColor;
    }
}
