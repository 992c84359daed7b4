/*
 * Adapts the increase-reward dialog's Listener callback to the Discover presenter, passing each
 * claimed reward straight through to it.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.data.IncreaseGemReward;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dialog.DiscoverIncreaseRewardDialog;

public class DiscoverIncreaseRewardDialogListener implements DiscoverIncreaseRewardDialog.Listener {
    private DiscoverContract.Presenter presenter;

    public DiscoverIncreaseRewardDialogListener(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClaim(IncreaseGemReward increaseGemReward) {
        // The reward object goes unchanged to the presenter given at construction.
        presenter.claimIncreaseGemReward(increaseGemReward);
    }
}
