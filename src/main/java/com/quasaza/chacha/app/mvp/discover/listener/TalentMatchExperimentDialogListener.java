/*
 * Relays the talent-match experiment dialog's confirm and cancel buttons to the matching presenter
 * callbacks and keeps no state of its own beyond the presenter reference it was given.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dialog.TalentMatchExperimentDialog;

public class TalentMatchExperimentDialogListener implements TalentMatchExperimentDialog.Listener {

    private DiscoverContract.Presenter presenter;

    public TalentMatchExperimentDialogListener(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm() {
        presenter.onTalentMatchExperimentConfirmed();
    }

    @Override
    public void onCancel() {
        presenter.onTalentMatchExperimentCanceled();
    }
}
