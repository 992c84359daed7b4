/*
 * Wraps one user who liked the current user together with an unlocked flag, and gives the list
 * cell null-safe accessors. Equality and hashing use both the flag and the user, so the adapter's
 * indexOf lookups match on that pair.
 */
package com.quasaza.chacha.app.mvp.wholikeme;

import com.quasaza.chacha.app.data.NearbyCardUser;

import java.util.Objects;

public class LikeBean {
    private NearbyCardUser user;
    private boolean unlocked;

    /**
     * Each user getter falls back to 0 or an empty string when no user is set, so cells can bind
     * without their own null checks.
     */
    public int getUserAge() {
        return user != null ? user.getAge() : 0;
    }

    public String getUserAvatar() {
        return user != null ? user.getAvatar() : "";
    }

    public String getUserGender() {
        return user != null ? user.getGender() : "";
    }

    public String getUserMiniAvatar() {
        return user != null ? user.getMiniAvatar() : "";
    }

    public String getUserFirstName() {
        return user != null ? user.getFirstName() : "";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LikeBean)) return false;
        LikeBean likeBean = (LikeBean) o;
        return isUnlocked() == likeBean.isUnlocked() &&
                Objects.equals(getUser(), likeBean.getUser());
    }

    public NearbyCardUser getUser() {
        return user;
    }

    /**
     * False when no user is set; true only if the user reports the VIP no-age flag, which the
     * adapter uses to hide the age.
     */
    public boolean isUserVipNoAge() {
        return user != null && user.getVipNoAge();
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    @Override
    public int hashCode() {
        return Objects.hash(isUnlocked(), getUser());
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public void setUser(NearbyCardUser user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "LikeBean{" +
                "unlocked=" + unlocked +
                ", user=" + user +
                '}';
    }
}
