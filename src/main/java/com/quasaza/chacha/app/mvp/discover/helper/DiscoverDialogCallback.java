package com.quasaza.chacha.app.mvp.discover.helper;

/**
 * What a discover dialog tells its host: that it is shown (matching should wait), that it is
 * closed (matching may go on), and that the user opened the store from it.
 */
public interface DiscoverDialogCallback {
    void onDialogShown();

    void onDialogClosed();

    /**
     * @param storeTab the store page to open; the dialogs pass 0, the first one
     */
    void onStoreOpened(int storeTab);
}
