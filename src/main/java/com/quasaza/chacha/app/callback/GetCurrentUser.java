package com.quasaza.chacha.app.callback;

import com.quasaza.chacha.app.data.OldUser;

/**
 * Answer of a current-user lookup: the stored user, an error while reading it, or no signed-in
 * user at all (no token or uid saved), in which case the caller must send the user to login.
 */
public interface GetCurrentUser {
    void onFetched(OldUser user);

    void onError();

    void onNeedLogin();

    /**
     * No-op base: override only the callbacks you need; the others do nothing.
     */
    class SimpleCallback implements GetCurrentUser {
        @Override
        public void onFetched(OldUser user) {
        }

        @Override
        public void onError() {
        }

        @Override
        public void onNeedLogin() {
        }
    }
}
