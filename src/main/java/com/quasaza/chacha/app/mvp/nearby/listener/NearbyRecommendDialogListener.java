/*
 * Handles the recommend dialog's two buttons. The right button asks the presenter to skipCard,
 * while the left button runs no code at all.
 */
package com.quasaza.chacha.app.mvp.nearby.listener;

import com.quasaza.chacha.app.mvp.nearby.NearbyContract;
import com.quasaza.chacha.app.widget.dialog.BaseConfirmWithTitleAndScrollDialog;

public class NearbyRecommendDialogListener implements BaseConfirmWithTitleAndScrollDialog.Listener {

    private NearbyContract.Presenter presenter;

    public NearbyRecommendDialogListener(NearbyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLeftClicked() {
    }

    @Override
    public void onRightClicked() {
        presenter.skipCard();
    }
}
