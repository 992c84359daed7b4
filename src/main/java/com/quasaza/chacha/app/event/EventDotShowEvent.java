/*
 * Event carrying one visibility flag, fixed at construction and read through isVisible.
 */
package com.quasaza.chacha.app.event;

public class EventDotShowEvent {
    private boolean visible;

    public EventDotShowEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
