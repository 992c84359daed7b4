/*
 * Event carrying one boolean flag named visible, fixed at construction and read through isVisible.
 */
package com.quasaza.chacha.app.event;

public class TabBarColorChangeEvent {
    private boolean visible;

    public TabBarColorChangeEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
