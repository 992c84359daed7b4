/*
 * Routes the daily-task dialog's callbacks to the discover presenter. Of its three callbacks, only
 * onMatch forwards anything: it asks the presenter to start a match, with the flag set to true.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.data.DailyTask;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dialog.RowdaysDailyTaskDialog;

public class RowdaysDailyTaskDialogListener implements RowdaysDailyTaskDialog.Listener {
    private DiscoverContract.Presenter presenter;

    public RowdaysDailyTaskDialogListener(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public void onMatch() {
        presenter.startMatch(true);
    }

    @Override
    public void onClaim(DailyTask task) {

    }
}
