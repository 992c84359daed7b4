/*
 * Bridges the filter dialog to the swipe presenter: submitting filters makes the presenter refresh
 * the cards, which reloads the card list as a pager refresh.
 */
package com.quasaza.chacha.app.modules.carddiscover.listener;

import com.quasaza.chacha.app.modules.carddiscover.dialog.SwipeFilterDialog;
import com.quasaza.chacha.app.modules.carddiscover.present.DiscoverSwipeConstract;

public class SwipeFilterDialogListener implements SwipeFilterDialog.Listener {
    private DiscoverSwipeConstract.Present presenter;

    public SwipeFilterDialogListener(DiscoverSwipeConstract.Present presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFilterSubmitted() {
        presenter.refreshCards();
    }
}
