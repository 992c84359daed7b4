/*
 * Adds an "online" flag to the inherited user response and builds a GoddessUser from it through
 * toGoddessUser.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.GoddessUser;
import com.google.gson.annotations.SerializedName;

public class GoddessUserResponse extends GetOldOtherUserV3Response {

    @SerializedName("online")
    private boolean online;

    public GoddessUser toGoddessUser() {
        GoddessUser goddessUser = new GoddessUser();
        // The fee and the online flag are set after copyTo, so they replace anything copyTo wrote
        // there.
        copyTo(goddessUser);
        goddessUser.setPrivateCallFee(getPrivateCallFee());
        goddessUser.setGoddessOnline(online);
        return goddessUser;
    }
}
