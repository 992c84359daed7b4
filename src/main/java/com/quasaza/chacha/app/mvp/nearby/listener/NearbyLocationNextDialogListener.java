package com.quasaza.chacha.app.mvp.nearby.listener;

import com.quasaza.chacha.app.mvp.nearby.NearbyContract;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class NearbyLocationNextDialogListener implements NewStyleBaseConfirmDialog.Listener {

    private NearbyContract.View view;

    @Override
    public void onConfirm() {
        view.resetViews();
    }

    /**
     * Cancel takes no action and always returns true; only confirm resets the views.
     */
    @Override
    public boolean onCancel() {
        return true;
    }
}
