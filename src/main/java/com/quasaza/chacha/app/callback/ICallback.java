package com.quasaza.chacha.app.callback;

/**
 * Outcome of a task that may throw: its result, or the throwable that stopped it.
 */
public interface ICallback<T> {
    void onResult(T result);

    void onError(Throwable error);
}
