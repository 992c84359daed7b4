/*
 * Passes the loading fragment's two clicks to the presenter; each is guarded, so a null presenter
 * turns the click into a no-op.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.fragment.MatchLoadingFragment;

public class MathLoadingFragmentListener implements MatchLoadingFragment.Listener {
    private DiscoverContract.Presenter presenter;

    public MathLoadingFragmentListener(DiscoverContract.Presenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onGirlsOnlyClick() {
        if (null != presenter) {
            presenter.startVideo();
        }
    }

    @Override
    public void onEditProfileClick() {
        if (null != presenter) {
            // Sends the fixed notice key match_tips.
            presenter.sendNotice("match_tips");
        }
    }
}
