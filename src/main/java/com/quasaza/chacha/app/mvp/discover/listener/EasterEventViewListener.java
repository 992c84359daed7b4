/*
 * Forwards the Easter event view's two actions to the presenter: the end of the scroll animation,
 * and a reward claim for a given egg id.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.view.EasterEventView;

public class EasterEventViewListener implements EasterEventView.Listener {
    private DiscoverContract.Presenter presenter;
    private DiscoverContract.View view;

    public EasterEventViewListener(DiscoverContract.Presenter presenter, DiscoverContract.View view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onScrollAnimationEnd() {
        presenter.onEasterScrollAnimationEnd();
    }

    @Override
    public void onClaimReward(long eventEggId) {
        presenter.claimEasterReward(eventEggId);
    }
}
