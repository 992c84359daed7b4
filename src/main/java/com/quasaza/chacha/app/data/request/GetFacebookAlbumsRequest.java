/*
 * Requests Facebook albums with a user access token and a next_page_token cursor, and both stay
 * null until their setters run.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetFacebookAlbumsRequest extends BaseRequest {
    @SerializedName("user_access_token")
    private String accessToken;

    @SerializedName("next_page_token")
    private String nextPageToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }
}
