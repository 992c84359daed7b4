/*
 * Carries one boolean flag, enabled, set at construction and read through getEnabled.
 */
package com.quasaza.chacha.app.event;

public class WallRefreshEntranceEvent {
    private boolean enabled;

    public WallRefreshEntranceEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
