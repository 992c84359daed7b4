/*
 * Holds a notification payload as five strings: image, title, content, sound and type. Each is
 * null when its key is missing. The class has no base class and does no conversion.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class GetFirebaseMessageNotificationResponse {
    @SerializedName("image")
    private String image;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("sound")
    private String sound;

    @SerializedName("type")
    private String type;

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getSound() {
        return sound;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
