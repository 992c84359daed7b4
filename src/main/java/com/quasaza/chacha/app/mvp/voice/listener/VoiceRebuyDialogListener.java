/*
 * Handles the rebuy dialog for the voice screen. It answers back presses from the main view's
 * attached state and forwards the VIP click to the presenter with a fixed event name.
 */
package com.quasaza.chacha.app.mvp.voice.listener;

import com.quasaza.chacha.app.mvp.discover.dialog.DiscoverRebuyDialog;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;

public class VoiceRebuyDialogListener implements DiscoverRebuyDialog.Listener {
    private VoiceContract.Presenter presenter;
    private VoiceContract.MainView mainView;

    public VoiceRebuyDialogListener(VoiceContract.MainView mainView, VoiceContract.Presenter presenter) {
        super();

        this.presenter = presenter;
        this.mainView = mainView;
    }

    @Override
    public boolean onBackPressed() {
        // A detached main view yields false here.
        return mainView.isAttached();
    }

    @Override
    public void onVipClicked() {
        // The fixed string "discovery_discount" is passed as the event name.
        presenter.onEventReceived("discovery_discount");
    }
}
