/*
 * Hands a fetched current user to the Impl given at construction, which recomputes and broadcasts
 * the spotlight lighting state.
 */
package com.quasaza.chacha.app.mvp.spotlight;

import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;

class BoundLightingStateCallback extends GetCurrentUser.SimpleCallback {
    final Impl impl;

    @Override
    public void onFetched(OldUser user) {
        this.impl.updateLightingState(user);
    }
    BoundLightingStateCallback(Impl impl) {
        super();
        this.impl = impl;
    }
}
