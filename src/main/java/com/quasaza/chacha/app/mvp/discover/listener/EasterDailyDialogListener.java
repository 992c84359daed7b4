/*
 * Relays the confirm button of the Easter daily dialog to the main view's
 * onEasterDailyDialogConfirmed; the listener holds no state beyond that view.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dialog.EasterDailyDialog;

public class EasterDailyDialogListener implements EasterDailyDialog.Listener {
    private DiscoverContract.MainView mainView;

    public EasterDailyDialogListener(DiscoverContract.MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onConfirm() {
        mainView.onEasterDailyDialogConfirmed();
    }
}
