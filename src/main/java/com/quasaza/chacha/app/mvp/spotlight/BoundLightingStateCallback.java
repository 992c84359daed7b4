package com.quasaza.chacha.app.mvp.spotlight;

import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;

/**
 * Recomputes the lighting state, with the owning helper passed in through the constructor.
 */
class Impl$7 extends GetCurrentUser.SimpleCallback {
    final Impl impl;

    @Override
    public void onFetched(OldUser user) {
        this.impl.updateLightingState(user);
    }
    Impl$7(Impl impl) {
        super();
        this.impl = impl;
    }
}
