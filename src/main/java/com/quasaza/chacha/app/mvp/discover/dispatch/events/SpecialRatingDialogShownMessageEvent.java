package com.quasaza.chacha.app.mvp.discover.dispatch.events;

/**
 * Message carrying a shown flag: the special rating dialogs post it with true when they appear,
 * and the store rating handler reads it through getShown.
 */
public class SpecialRatingDialogShownMessageEvent {

    private boolean shown;

    public boolean getShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
