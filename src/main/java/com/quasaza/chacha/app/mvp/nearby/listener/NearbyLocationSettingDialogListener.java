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
     * Confirming drops the loaded cards before returning true (the dialog closes), while
     * cancelling only resets the views and leaves the cards in place.
     */
    @Override
    public boolean onConfirm() {
        presenter.clearCards();
        return true;
    }

    @Override
    public void onCancel() {
        view.resetViews();
    }

}
