package com.quasaza.chacha.app.callback;

/**
 * Result of an asynchronous write: the object as stored, or a message saying why it failed.
 */
public interface BaseSetObjectCallback<T> {
    void onFinished(T object);

    void onError(String reason);

    /**
     * No-op base: override only the callbacks you need; the other does nothing.
     */
    class SimpleCallback<T> implements BaseSetObjectCallback<T> {
        @Override
        public void onFinished(T object) {
        }

        @Override
        public void onError(String reason) {
        }
    }
}
