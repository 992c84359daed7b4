/*
 * Handles the server-busy dialog for the voice screen. The dialog may be dismissed only while the
 * main view is attached, and the confirm and cancel buttons behave as the method comment below
 * states.
 */
package com.quasaza.chacha.app.mvp.voice.listener;

import com.quasaza.chacha.app.mvp.discover.dialog.ServerBusyDialog;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;

public class VoiceServerBusyDialogListener implements ServerBusyDialog.Listener {
    private VoiceContract.Presenter presenter;
    private VoiceContract.MainView mainView;

    public VoiceServerBusyDialogListener(VoiceContract.MainView mainView, VoiceContract.Presenter presenter) {
        super();

        this.presenter = presenter;
        this.mainView = mainView;
    }


    @Override
    public boolean canDismiss() {
        // Returns false when the main view is detached.
        return mainView.isAttached();
    }

    /**
     * Retry goes through showPartnerSelect, while dismissing the dialog triggers nothing.
     */
    @Override
    public void onConfirm() {
        presenter.showPartnerSelect();
    }

    @Override
    public void onCancel() {

    }
}
