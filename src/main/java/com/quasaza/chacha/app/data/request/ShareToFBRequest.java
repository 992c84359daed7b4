/*
 * Sends one URL, under user_url, for a share call; the Java field is named iconMini and has both a
 * getter and a setter.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class ShareToFBRequest extends BaseRequest {
    @SerializedName("user_url")
    private String iconMini;

    public String getIconMini() {
        return iconMini;
    }

    public void setIconMini(String iconMini) {
        this.iconMini = iconMini;
    }

    @Override
    public String toString() {
        return "ShareToFBRequest{" +
                "iconMini='" + iconMini + '\'' +
                '}';
    }
}
