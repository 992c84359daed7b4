package com.quasaza.chacha.app.mvp.nearby.listener;

import com.quasaza.chacha.app.mvp.nearby.NearbyContract;
import com.quasaza.chacha.app.widget.dialog.BaseMatchRatingDialog;

public class NearbyMatchRatingDialogListener implements BaseMatchRatingDialog.Listener {

    private NearbyContract.Presenter presenter;

    public NearbyMatchRatingDialogListener(NearbyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGood() {
        presenter.cancelSwipe();
    }

    /**
     * Closing the rating dialog does nothing; only a good rating cancels the swipe.
     */
    @Override
    public void onClose() {
    }
}
