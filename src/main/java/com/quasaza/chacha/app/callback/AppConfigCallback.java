package com.quasaza.chacha.app.callback;

/**
 * Result of an asynchronous read through the store, gift and share managers: the object fetched,
 * or a message saying why none came. The same contract as {@link BaseGetObjectCallback}.
 */
public interface AppConfigCallback<T> extends BaseGetObjectCallback<T> {

    /** A share link read; the link arrives through onFetched. */
    interface OnShareLinkFetchedListener extends AppConfigCallback<Object> {
    }
}
