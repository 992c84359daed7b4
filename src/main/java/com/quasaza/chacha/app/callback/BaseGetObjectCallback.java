package com.quasaza.chacha.app.callback;

/**
 * Result of an asynchronous read: either the object fetched or a message saying why none came.
 */
public interface BaseGetObjectCallback<T> {
    void onFetched(T object);

    void onError(String reason);

    /**
     * No-op base: override only the callbacks you need; the other does nothing.
     */
    class SimpleCallback<T> implements BaseGetObjectCallback<T> {
        @Override
        public void onFetched(T object) {
        }

        @Override
        public void onError(String reason) {
        }
    }
}
