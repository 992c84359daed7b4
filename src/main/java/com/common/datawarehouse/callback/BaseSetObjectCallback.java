/*
 * Reports an outcome through onFinished with an object or onError with a message; SimpleCallback
 * ignores both, so a subclass can override just one.
 */
package com.common.datawarehouse.callback;

public interface BaseSetObjectCallback<T> {
    void onFinished(T object);

    void onError(String message);

    class SimpleCallback<T> implements BaseSetObjectCallback<T> {
        @Override
        public void onFinished(T object) {

        }

        @Override
        public void onError(String message) {

        }
    }
}
