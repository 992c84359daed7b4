package com.quasaza.chacha.app.mvp.discover.dispatch.events;

/**
 * Message carrying a shown flag, exposed only through getShown.
 */
public class SpecialRatingDialogShownMessageEvent {

    private boolean shown;

    public boolean getShown() {
        return shown;
    }
}
