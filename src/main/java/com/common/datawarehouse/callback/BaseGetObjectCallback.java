/*
 * Delivers either a result to onFetched or an error message to onError; SimpleCallback's empty
 * bodies let a subclass override only the case it needs.
 */
package com.common.datawarehouse.callback;

public interface BaseGetObjectCallback<T> {
    void onFetched(T result);

    void onError(String message);

    class SimpleCallback<T> implements BaseGetObjectCallback<T> {
        @Override
        public void onFetched(T result) {

        }

        @Override
        public void onError(String message) {

        }
    }
}
