package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * One of the app's social-media pages listed on the about screen and in the team chat: its
 * title, the link opened on tap, and its icon.
 */
public class MediaLink {
    @SerializedName("title")
    private String title;
    @SerializedName("link")
    private String link;
    @SerializedName("icon")
    private String icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public String toString() {
        return "MediaLink{title='" + title + "', link='" + link + "'}";
    }
}
