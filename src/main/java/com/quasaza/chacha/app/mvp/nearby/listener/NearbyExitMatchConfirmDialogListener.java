/*
 * Handles a NewStyleBaseConfirmDialog in the nearby screen. Confirming asks the presenter to join
 * a channel, passing the reason string "skipped", and returns true to the dialog; cancelling
 * changes nothing.
 */
package com.quasaza.chacha.app.mvp.nearby.listener;

import com.quasaza.chacha.app.mvp.nearby.NearbyContract;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class NearbyExitMatchConfirmDialogListener implements NewStyleBaseConfirmDialog.Listener {
    private NearbyContract.Presenter presenter;
    private NearbyContract.View view;

    public NearbyExitMatchConfirmDialogListener(NearbyContract.Presenter presenter, NearbyContract.View view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public boolean onConfirm() {
        presenter.joinChannel("skipped");
        return true;
    }

    @Override
    public void onCancel() {
        // nothing to do currently
    }
}
