/*
 * Carries the OldUser passed in as currentUser, which getUser returns unchanged.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.OldUser;

public class VipUnbanEvent {
    private OldUser user;

    public VipUnbanEvent(OldUser currentUser) {
        this.user = currentUser;
    }

    public OldUser getUser() {
        return user;
    }
}
