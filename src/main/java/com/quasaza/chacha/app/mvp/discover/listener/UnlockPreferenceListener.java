/*
 * Turns confirmation in UnlockPreferenceDialog into a presenter call to unlock a preference.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dialog.UnlockPreferenceDialog;

public class UnlockPreferenceListener implements UnlockPreferenceDialog.Listener {
    private DiscoverContract.Presenter presenter;

    public UnlockPreferenceListener(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.quasaza.chacha.app.mvp.discover.dialog.UnlockPreferenceDialog.Listener
    public void onConfirm() {
        // Always passes 0, since the dialog's confirm supplies no value to forward.
        this.presenter.onUnlockPreference(0);
    }
}
