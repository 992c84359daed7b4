/*
 * Holds one boolean flag that is false until set; it is not a BaseEvent, so the dispatcher cannot
 * take it.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.events;

public class ReturnFromStoreMessageEvent {
    private boolean returnFromStore;

    public boolean getReturnFromStore() {
        return this.returnFromStore;
    }

    public void setReturnFromStore(boolean returnFromStore) {
        this.returnFromStore = returnFromStore;
    }
}
