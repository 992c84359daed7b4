/*
 * Posted as the delayed auto-hide; runs the owner's animated hide.
 */
package com.quasaza.chacha.app.mvp.discover.view;

class AutoHideRunnable implements Runnable {
    MatchCreditsChangeView owner;

    AutoHideRunnable() {
    }

    public void run() {
        this.owner.hideAnimated();
    }
}
