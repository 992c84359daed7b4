package com.quasaza.chacha.app.mvp.common;

/**
 * Lifecycle hooks that mirror the view's create, start, stop and destroy; a presenter overrides
 * the ones it needs.
 */
public interface BasePresenter {

    default void onCreate() {
    }

    default void onStart() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }
}
