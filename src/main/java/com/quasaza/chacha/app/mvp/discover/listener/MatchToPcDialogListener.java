/*
 * Routes the match-to-PC dialog's callbacks onto the discover screen. Confirm and close pass the
 * chosen OldMatchUser on to the presenter. A short balance instead asks the view to open the
 * store, with the common tip and the pc_link entry source. The listener holds both references from
 * construction and keeps no state of its own.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dialog.MatchToPcDialog;
import com.quasaza.chacha.app.mvp.store.StoreTip;

public class MatchToPcDialogListener implements MatchToPcDialog.Listener {
    private DiscoverContract.Presenter presenter;
    private DiscoverContract.View view;

    public MatchToPcDialogListener(DiscoverContract.View view, DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onConfirm(OldMatchUser matchUser) {
        presenter.onMatchToPcConfirm(matchUser);
    }

    @Override
    public void onBalanceShort() {
        view.showStore(StoreTip.common, AppConstant.EnterSource.pc_link);
    }

    @Override
    public void onClose(OldMatchUser matchUser) {
        presenter.onMatchToPcClose(matchUser);
    }
}
