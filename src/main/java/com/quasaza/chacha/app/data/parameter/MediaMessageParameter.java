/*
 * Holds the width, height, full URL and thumbnail of a media message, which can be read from JSON
 * or set in code.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class MediaMessageParameter {

    @SerializedName("width")
    private int width;

    @SerializedName("height")
    private int height;

    /**
     * The JSON key url fills fullUrl. The thumbnail is returned as given, with no fallback to the
     * full URL.
     */
    @SerializedName("url")
    private String fullUrl;

    @SerializedName("thumbnail")
    private String thumbnail;

    public String getFullUrl() {
        return fullUrl;
    }

    public int getHeight() {
        return height;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getWidth() {
        return width;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
