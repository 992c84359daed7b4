/*
 * Carries a single user id, fixed at construction and read back through getUserId.
 */
package com.quasaza.chacha.app.mvp.recent.event;

public class DeleteRecentEvent {
    private long userId;

    public DeleteRecentEvent(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
