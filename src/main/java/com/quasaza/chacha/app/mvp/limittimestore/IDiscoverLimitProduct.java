/*
 * Contract for a limited-product source that reports its enabled state, display text and refresh
 * requests to listeners.
 */
package com.quasaza.chacha.app.mvp.limittimestore;

public interface IDiscoverLimitProduct {
    void addListener(Listener listener);

    void removeListener(Listener listener);

    interface Listener {

        void onEnabledChanged(boolean enabled);

        void onTextChanged(String value);

        void onRefresh();
    }
}
