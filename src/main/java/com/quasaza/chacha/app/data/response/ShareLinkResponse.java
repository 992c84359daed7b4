package com.quasaza.chacha.app.data.response;

import com.google.gson.a.c_2;

public class ShareLinkResponse {
    @c_2(a = "hollaween_share_link")
    private String hollaweenShareLink;

    /**
     * Link as held; null if never set.
     */
    public String getHollaweenShareLink() {
        return hollaweenShareLink;
    }
}
