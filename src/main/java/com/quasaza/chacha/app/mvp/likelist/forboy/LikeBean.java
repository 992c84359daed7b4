/*
 * Pairs a liked-by user with whether that entry is unlocked, and exposes the user's display fields
 * with fallbacks, so callers never handle a missing user. Equality covers both fields, which lets
 * list lookups find an entry.
 */
package com.quasaza.chacha.app.mvp.likelist.forboy;

import com.quasaza.chacha.app.data.NearbyCardUser;

import java.util.Objects;

public class LikeBean {
    private boolean unlocked;
    private NearbyCardUser user;

    /**
     * Each user getter falls back when user is null: 0 for the age, an empty string for text
     * fields, and false from isVipNoAge.
     */
    public int getAge() {
        return user != null ? user.getAge() : 0;
    }

    public String getAvatar() {
        return user != null ? user.getAvatar() : "";
    }


    public boolean isUnlocked() {
        return unlocked;
    }

    public String getGender() {
        return user != null ? user.getGender() : "";
    }

    public String getMiniAvatar() {
        return user != null ? user.getMiniAvatar() : "";
    }

    public String getFirstName() {
        return user != null ? user.getFirstName() : "";
    }

    public boolean isVipNoAge(){
        return user != null && user.getVipNoAge();
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public NearbyCardUser getUser() {
        return user;
    }

    public void setUser(NearbyCardUser user) {
        this.user = user;
    }

    /**
     * Two beans are equal only if their unlocked flags match and their users are equal, so a bean
     * whose flag has flipped no longer matches its old copy; hashCode uses the same two values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LikeBean)) return false;
        LikeBean likeBean = (LikeBean) o;
        return isUnlocked() == likeBean.isUnlocked() && Objects.equals(getUser(), likeBean.getUser());
    }

    @Override
    public int hashCode() {

        return Objects.hash(isUnlocked(), getUser());
    }

    @Override
    public String toString() {
        return "LikeBean{" +
                "unlocked=" + unlocked +
                ", user=" + user +
                '}';
    }
}
