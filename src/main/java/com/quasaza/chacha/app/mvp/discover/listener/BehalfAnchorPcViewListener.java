/*
 * Routes the anchor PC view's three callbacks to the discover presenter: rejection hides the
 * filter view, the insufficient-balance case forwards the user with its option and picture count
 * to rateUser, and acceptance blocks the given user.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.view.BehalfAnchorPcView;

public class BehalfAnchorPcViewListener implements BehalfAnchorPcView.Listener {
    private DiscoverContract.Presenter presenter;

    public BehalfAnchorPcViewListener(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReject() {
        presenter.hideFilterView();
    }

    @Override
    public void onInsufficientBalance(OldMatchUser user, int behalfOption, int picsCount) {
        presenter.rateUser(user, behalfOption, picsCount);
    }

    @Override
    public void onAccepted(OldMatchUser user) {
        presenter.blockUser(user);
    }
}
