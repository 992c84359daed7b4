/*
 * Holds one user object, matched by field name because it has no SerializedName.
 */
package com.quasaza.chacha.app.data.response;

public class SyncWithFacebookResponse extends BaseResponse {
    private GetCurrentUserV4Response user;

    public GetCurrentUserV4Response getUser() {
        return user;
    }
}
