/*
 * Forwards the behalf-anchor view's three outcomes to the presenter. A rejection clears its state,
 * an accepted user becomes the selected match, and an insufficient balance passes the user with
 * both prices on to onUserUpdated.
 */
package com.quasaza.chacha.app.mvp.textmatch.listener;

import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.mvp.discover.view.BehalfAnchorPcView;
import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;

public class TextBehalfAnchorPcViewListener implements BehalfAnchorPcView.Listener {
    private TextMatchContract.Presenter presenter;

    public TextBehalfAnchorPcViewListener(TextMatchContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReject() {
        presenter.clearState();
    }

    @Override
    public void onInsufficientBalance(OldMatchUser oldMatchUser, int callPrice, int messagePrice) {
        presenter.onUserUpdated(oldMatchUser, callPrice, messagePrice);
    }

    @Override
    public void onAccepted(OldMatchUser oldMatchUser) {
        presenter.onMatchSelected(oldMatchUser);
    }
}
