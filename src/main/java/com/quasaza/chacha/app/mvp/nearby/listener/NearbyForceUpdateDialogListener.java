/*
 * Turns confirmation of the force-update dialog into the presenter's skipCard call. The dialog's
 * single button is the only callback this listener handles.
 */
package com.quasaza.chacha.app.mvp.nearby.listener;

import com.quasaza.chacha.app.mvp.nearby.NearbyContract;
import com.quasaza.chacha.app.widget.dialog.BaseSingleButtonWithTitleAndScrollDialog;

public class NearbyForceUpdateDialogListener implements BaseSingleButtonWithTitleAndScrollDialog.Listener {

    private NearbyContract.Presenter presenter;

    public NearbyForceUpdateDialogListener(NearbyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm() {
        presenter.skipCard();
    }
}
