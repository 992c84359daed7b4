/*
 * Turns actions on the last match info view into presenter calls: two kinds of like, and a report
 * with the chosen report item.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.modules.report.Item;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.view.LastMatchInfoView;

public class LastMatchInfoViewListener implements LastMatchInfoView.Listener {
    private DiscoverContract.Presenter presenter;
    private DiscoverContract.View view;

    public LastMatchInfoViewListener(DiscoverContract.Presenter presenter, DiscoverContract.View view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onMultiLike(OldMatch match) {
        presenter.likeMatch(match, false);
    }

    @Override
    public void onLike(OldMatch match) {
        presenter.likeMatch(match, true);
    }


    @Override
    public void onReport(OldMatch match, Item item) {
        presenter.reportMatch(match, item);
    }
}
