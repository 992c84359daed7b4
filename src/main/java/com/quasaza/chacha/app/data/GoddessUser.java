/*
 * Adds an online flag to NearbyCardUser. equals and hashCode simply defer to the parent, so the
 * flag plays no part in equality: two users the parent treats as equal stay equal whatever their
 * flags. toString prints only the flag and none of the inherited fields.
 */
package com.quasaza.chacha.app.data;

import com.google.common.base.MoreObjects;

/**
 * @Description: 女神版的附加信息
 */
public class GoddessUser extends NearbyCardUser {

    private boolean goddessOnline;

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    public boolean goddessOnline() {
        return goddessOnline;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public void setGoddessOnline(boolean goddessOnline) {
        this.goddessOnline = goddessOnline;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("goddessOnline", goddessOnline)
                .toString();
    }

}
