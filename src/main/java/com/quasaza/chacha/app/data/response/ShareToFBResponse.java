package com.quasaza.chacha.app.data.response;

import com.google.gson.a.c_2;

/**
 * Both fields have setters, so callers can also fill an instance directly.
 */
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

    @c_2(a = "share_icon_url")
    private String shareIconUrl;
    @c_2(a = "facebook_share_url")
    private String facebookShareUrl;

    /**
     * Explicit no-argument constructor; both fields start null.
     */
    public ShareToFBResponse() {
    }
}
