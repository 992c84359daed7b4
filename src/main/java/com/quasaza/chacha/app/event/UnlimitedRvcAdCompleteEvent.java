/*
 * Carries a single int count, set once at construction and read back by its getter.
 */
package com.quasaza.chacha.app.event;

public class UnlimitedRvcAdCompleteEvent {
    private int count;

    public UnlimitedRvcAdCompleteEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
