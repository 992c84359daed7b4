/*
 * Adapts ADMatchFragment callbacks to the discover presenter, passing the accepted match ID
 * straight through and keeping no state of its own.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.fragment.ADMatchFragment;

public class ADMatchFragmentListener implements ADMatchFragment.Listener {
    private DiscoverContract.Presenter presenter;

    public ADMatchFragmentListener(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.quasaza.chacha.app.mvp.discover.fragment.ADMatchFragment.Listener
    public void onSkipped() {
        // A skip from this fragment always reaches the presenter with the flag set to false.
        this.presenter.onAdMatchSkipped(false);
    }

    @Override // com.quasaza.chacha.app.mvp.discover.fragment.ADMatchFragment.Listener
    public void onAccepted(String matchId) {
        this.presenter.onAdMatchAccepted(matchId);
    }
}
