/*
 * Carries one OldUser, set at construction and returned by getUser.
 */
package com.quasaza.chacha.app.event;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.OldUser;

public class RefreshPointsEvent {
    private OldUser user;

    public RefreshPointsEvent(OldUser user) {
        this.user = user;
    }

    public OldUser getUser() {
        return user;
    }

    /**
     * The concatenation prints a null user as currentUser:null instead of throwing.
     */
    @NonNull
    @Override
    public String toString() {
        return "currentUser:" + user;
    }
}
