/*
 * Routes AdMatchBarView clicks and closes to the discover presenter, and reports each close as an
 * ad event.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.modules.ads.AdsHelper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.view.AdMatchBarView;

public class AdMatchBarViewListener implements AdMatchBarView.Listener {
    private DiscoverContract.Presenter presenter;

    public AdMatchBarViewListener(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.quasaza.chacha.app.mvp.discover.view.AdMatchBarView.Listener
    public void onMatchClick(String matchId) {
        this.presenter.onAdMatchBarClicked(matchId);
    }

    @Override // com.quasaza.chacha.app.mvp.discover.view.AdMatchBarView.Listener
    public void onClose(String matchId, boolean cancel) {
        // The close is reported under the match ID before the presenter hears of it. The presenter
        // receives only the cancel flag, not the ID.
        AdsHelper.getInstance().reportAdEvent(matchId, "AD_CLOSE");
        this.presenter.onAdMatchBarClosed(cancel);
    }
}
