/*
 * Gson model for one like-list entry that pairs the liking user's profile with an unlock flag and
 * converts both into a LikeBean.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.mvp.likelist.forboy.LikeBean;
import com.google.gson.annotations.SerializedName;

public class LikeItemResponse {

    @SerializedName("user")
    GetOldOtherUserV3Response user;

    @SerializedName("is_unlocked")
    boolean isUnlock;

    public LikeBean convert() {
        LikeBean likeBean = new LikeBean();
        // A missing user leaves the bean's user unset, but the unlock flag is still copied.
        if (user != null) {
            likeBean.setUser(user.getNearbyUser());
        }
        likeBean.setUnlocked(isUnlock);
        return likeBean;
    }

    @Override
    public String toString() {
        // Logs only the user's uid, not the whole profile.
        return "LikeItemResponse{" +
            "user=" + (user != null ? user.getUid() : null) +
            ", isUnlock=" + isUnlock +
            '}';
    }
}
