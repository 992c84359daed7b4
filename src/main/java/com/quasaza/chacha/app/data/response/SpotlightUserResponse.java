/*
 * Extends the other-user profile reply with three spotlight numbers and builds a SpotlightUser
 * from both.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.SpotlightUser;
import com.google.gson.annotations.SerializedName;

public class SpotlightUserResponse extends GetOldOtherUserV3Response {

    @SerializedName("spotlight_times")
    private int spotlightCoin;

    @SerializedName("spotlight_expire")
    private int spotlightEndAt;

    @SerializedName("spotlight_show_second")
    private int spotlightDuration;

    public SpotlightUser toSpotlightUser() {
        SpotlightUser spotlightUser = new SpotlightUser();
        // copyTo fills in the inherited profile fields first, and the three spotlight values are
        // added afterwards, so the returned object carries profile and spotlight data together.
        copyTo(spotlightUser);
        spotlightUser.setSpotlightCoin(spotlightCoin);
        spotlightUser.setSpotlightEndAt(spotlightEndAt);
        spotlightUser.setSpotlightDuration(spotlightDuration);
        return spotlightUser;
    }

}
