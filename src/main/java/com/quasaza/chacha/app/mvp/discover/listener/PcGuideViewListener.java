/*
 * Bridges PcGuideView callbacks to the discover presenter and main view. Accepting defers entirely
 * to the presenter's canOpenChat check. Dismissing hides the filter view unless the presenter
 * reports that a call is in progress.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.view.PcGuideView;

public class PcGuideViewListener implements PcGuideView.Listener {
    private DiscoverContract.Presenter presenter;
    private DiscoverContract.MainView mainView;

    public PcGuideViewListener(DiscoverContract.Presenter presenter, DiscoverContract.MainView mainView) {
        this.presenter = presenter;
        this.mainView = mainView;
    }

    @Override
    public boolean onAccept(OldMatchUser otherUser, AppConstant.EnterSource enterSource) {
        // The result of canOpenChat is returned unchanged, so the presenter alone decides whether
        // the view treats the accept as handled.
        if (presenter.canOpenChat(otherUser, enterSource)) {
            return true;
        }
        return false;
    }

    @Override
    public void onDismiss() {
        if (presenter.isCalling()) {
            return;
        }
        mainView.hideFilterView();
    }
}
