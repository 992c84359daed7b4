/*
 * Passes the blur fragment's effect callbacks to the presenter.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.fragment.MatchBlurFragment;

import common.faceu.data.FilterItem;

public class MatchBlurFragmentListener implements MatchBlurFragment.Listener {
    private DiscoverContract.Presenter presenter;

    public MatchBlurFragmentListener(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEffectEnabledChanged(boolean enabled) {
        // The enabled flag becomes the presenter's paused flag as is, so enabling the effect
        // passes true.
        presenter.setPaused(enabled);
    }

    @Override
    public void onEffectApplied(FilterItem filterItem) {
        // Always tags the filter with the key blur; a null FilterItem is passed on without a
        // check.
        presenter.applyFilter("blur", filterItem);
    }
}
