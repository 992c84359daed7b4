/*
 * Rich-text message payload with a title, image URL, body and button label, layered on the jump
 * data inherited from MessageJumpParameter.
 */
package com.quasaza.chacha.app.data.parameter;

import com.quasaza.chacha.app.data.MessageJumpParameter;
import com.google.gson.annotations.SerializedName;

public class RichTextMessageParameter extends MessageJumpParameter {
    @SerializedName("title")
    private String title;
    /**
     * The JSON key here is image, while the field and getter use imageUrl.
     */
    @SerializedName("image")
    private String imageUrl;
    @SerializedName("body")
    private String body;
    @SerializedName("button_title")
    private String btnTitle;

    public String getBody() {
        return body;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }
}
