/*
 * Stores the discover presenter and view for the banned view's listener interface. It declares no
 * callbacks of its own, so it only holds what its constructor receives.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.view.DiscoverBannedView;

public class DiscoverBannedViewListener implements DiscoverBannedView.Listener {
    private DiscoverContract.Presenter presenter;
    private DiscoverContract.View view;

    public DiscoverBannedViewListener(DiscoverContract.Presenter presenter, DiscoverContract.View view) {
        this.presenter = presenter;
        this.view = view;
    }
}
