package com.quasaza.chacha.app.mvp.nearby.listener;

import com.quasaza.chacha.app.mvp.nearby.NearbyContract;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class NearbyLocationNextDialogListener implements NewStyleBaseConfirmDialog.Listener {

    private NearbyContract.View view;

    @Override
    public void onCancel() {
        view.resetViews();
    }

    /**
     * Confirm takes no action and always returns true, so the dialog closes; only cancel resets
     * the views.
     */
    @Override
    public boolean onConfirm() {
        return true;
    }
}
