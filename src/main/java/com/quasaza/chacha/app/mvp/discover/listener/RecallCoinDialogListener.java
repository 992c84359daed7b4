/*
 * Passes the config chosen in RecallCoinDialog unchanged to the discover presenter's recall-coin
 * handler. The listener keeps no state of its own beyond the presenter reference.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.data.RecallCoinConfig;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dialog.RecallCoinDialog;

public class RecallCoinDialogListener implements RecallCoinDialog.Listener {
    private DiscoverContract.Presenter presenter;

    public RecallCoinDialogListener(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.quasaza.chacha.app.mvp.discover.dialog.RecallCoinDialog.Listener
    public void onConfirm(RecallCoinConfig recallCoinConfig) {
        this.presenter.onRecallCoinConfirmed(recallCoinConfig);
    }
}
