/*
 * Throttle-capable event that carries a list of OldMatchUser. The list reference is stored as
 * given, not copied.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.OldMatchUser;

import java.util.List;

public class FriendOnlineEvent extends AbsGAPEvent {

    private List<OldMatchUser> users;

    public FriendOnlineEvent(List<OldMatchUser> users) {
        this.users = users;
    }

    public List<OldMatchUser> getUsers() {
        return users;
    }
}
