/*
 * Passes a fetched user to impl's updateLightingState. impl is assigned after construction and
 * must be set first.
 */
package com.quasaza.chacha.app.mvp.spotlight;

import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;

class LightingStateCallback extends GetCurrentUser.SimpleCallback {
    Impl impl;

    @Override
    public void onFetched(OldUser user) {
        this.impl.updateLightingState(user);
    }
}
