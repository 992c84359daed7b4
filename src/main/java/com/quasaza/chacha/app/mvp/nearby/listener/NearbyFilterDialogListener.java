/*
 * Relays a change from the nearby filter dialog straight to the presenter's updateOption and holds
 * no state of its own. The option is passed through unchanged, so any checking of its values is
 * left to the presenter.
 */
package com.quasaza.chacha.app.mvp.nearby.listener;

import com.quasaza.chacha.app.data.NearbyOption;
import com.quasaza.chacha.app.mvp.nearby.NearbyContract;
import com.quasaza.chacha.app.mvp.nearby.dialog.NearbyFilterDialog;

public class NearbyFilterDialogListener implements NearbyFilterDialog.Listener {

    private NearbyContract.Presenter presenter;

    public NearbyFilterDialogListener(NearbyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onOptionChanged(NearbyOption option) {
        presenter.updateOption(option);
    }
}
