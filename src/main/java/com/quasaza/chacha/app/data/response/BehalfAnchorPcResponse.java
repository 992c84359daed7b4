/*
 * Gson-mapped payload with a source string, a notification id and a user. getOldMatchUser turns
 * the user into an OldMatchUser tagged for a behalf-anchor video call.
 */
package com.quasaza.chacha.app.data.response;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.data.OldMatchUser;
import com.google.gson.annotations.SerializedName;

public class BehalfAnchorPcResponse {

    @SerializedName("source")
    private String source;

    @SerializedName("notification_id")
    private String notificationId;

    @SerializedName("user")
    private GetOldOtherUserV3Response mGetOldOtherUserV3Response;

    public String getNotificationId() {
        return notificationId;
    }

    @Nullable
    public OldMatchUser getOldMatchUser() {
        // Returns null when the user key was absent, so callers must check the result before use.
        if (mGetOldOtherUserV3Response == null) {
            return null;
        }
        // The tags are set after conversion, so they replace any values toOldMatchUser gave those
        // fields. The behalf-anchor source is copied from this response's source key.
        OldMatchUser oldMatchUser = mGetOldOtherUserV3Response.toOldMatchUser(false);
        oldMatchUser.setVideoCallSource("behalf_anchor");
        oldMatchUser.setBehalfAnchorPcSource(getSource());
        oldMatchUser.setBehalfAnchor(true);
        oldMatchUser.setIsPcGirl(true);
        return oldMatchUser;
    }

    public String getSource() {
        return source;
    }
}
