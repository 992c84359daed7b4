package com.quasaza.chacha.app.mvp.common;

/**
 * Lifecycle hooks that mirror the view's create, start, stop and destroy.
 */
public interface BasePresenter {

    void onCreate();

    void onStart();

    void onStop();

    void onDestroy();
}
