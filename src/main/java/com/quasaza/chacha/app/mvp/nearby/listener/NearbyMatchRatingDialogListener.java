package com.quasaza.chacha.app.mvp.nearby.listener;

import com.quasaza.chacha.app.mvp.nearby.NearbyContract;
import com.quasaza.chacha.app.widget.dialog.BaseMatchRatingDialog;

public class NearbyMatchRatingDialogListener implements BaseMatchRatingDialog.Listener {

    private NearbyContract.Presenter presenter;

    @Override
    public void onConfirm() {
        presenter.cancelSwipe();
    }

    /**
     * Cancelling the rating dialog does nothing; only confirm cancels the swipe.
     */
    @Override
    public void onCancel() {
    }
}
