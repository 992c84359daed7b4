package com.quasaza.chacha.app.callback;

/**
 * Outcome of an action that returns nothing: success, or a failure with its reason.
 */
public interface ResultCallback {
    void onSuccess();

    void onError(String reason);
}
