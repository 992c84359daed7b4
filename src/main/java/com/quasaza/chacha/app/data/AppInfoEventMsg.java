package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * An activity the server promotes on the text-match screens: its title, its text and the page
 * it opens.
 */
public class AppInfoEventMsg {
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("url")
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "AppInfoEventMsg{title='" + title + "', url='" + url + "'}";
    }
}
