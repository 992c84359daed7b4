/*
 * Holds the hollaween_share_link string from the reply, read through getHollaweenShareLink and
 * null when absent.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class ShareLinkResponse {
    @SerializedName("hollaween_share_link")
    private String hollaweenShareLink;

    public String getHollaweenShareLink() {
        return hollaweenShareLink;
    }
}
