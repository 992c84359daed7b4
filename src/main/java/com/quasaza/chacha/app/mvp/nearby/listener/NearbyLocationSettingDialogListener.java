package com.quasaza.chacha.app.mvp.nearby.listener;

import com.quasaza.chacha.app.mvp.nearby.NearbyContract;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class NearbyLocationSettingDialogListener implements NewStyleBaseConfirmDialog.Listener {

    private NearbyContract.Presenter presenter;
    private NearbyContract.View view;

    public NearbyLocationSettingDialogListener(NearbyContract.Presenter presenter,
                                               NearbyContract.View view) {
        this.presenter = presenter;
        this.view = view;
    }

    /**
     * Cancelling drops the loaded cards before returning true, while confirming only resets the
     * views and leaves the cards in place.
     */
    @Override
    public boolean onCancel() {
        presenter.clearCards();
        return true;
    }

    @Override
    public void onConfirm() {
        view.resetViews();
    }

}
