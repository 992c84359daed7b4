/*
 * Holds two strings parsed from share_icon_url and facebook_share_url. Unlike most replies here it
 * also has setters, so code can fill or change it after parsing, and toString prints both values.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class ShareToFBResponse {
    public String getShareIconUrl() {
        return shareIconUrl;
    }

    public void setShareIconUrl(String shareIconUrl) {
        this.shareIconUrl = shareIconUrl;
    }

    public String getFacebookShareUrl() {
        return facebookShareUrl;
    }

    public void setFacebookShareUrl(String facebookShareUrl) {
        this.facebookShareUrl = facebookShareUrl;
    }

    @Override
    public String toString() {
        return "ShareToFBResponse{" +
                "shareIconUrl='" + shareIconUrl + '\'' +
                ", facebookShareUrl='" + facebookShareUrl + '\'' +
                '}';
    }

    @SerializedName("share_icon_url")
    private String shareIconUrl;
    @SerializedName("facebook_share_url")
    private String facebookShareUrl;

    /**
     * Explicit no-argument constructor, so the class can be built empty with new.
     */
    public ShareToFBResponse() {
    }
}
