/*
 * Routes the gender dialog's three outcomes. Continuing applies the chosen voice option for the
 * given user through the presenter, and rebuy asks the presenter to start a rebuy. An insufficient
 * balance opens the store tip on the main view with the gender_voice entry source.
 */
package com.quasaza.chacha.app.mvp.voice.listener;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.VoiceOption;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.mvp.voice.dialog.VoiceGenderDialog;

public class VoiceGenderDialogListener implements VoiceGenderDialog.Listener {
    private VoiceContract.Presenter presenter;
    private VoiceContract.MainView mainView;

    public VoiceGenderDialogListener(VoiceContract.Presenter presenter, VoiceContract.MainView mainView) {
        this.presenter = presenter;
        this.mainView = mainView;
    }

    @Override
    public void onContinue(VoiceOption option, OldUser match) {
        // The option and user from the dialog go through unchanged, with false as the third
        // argument, the same value the language dialog passes.
        presenter.applyVoiceOption(option, match, false);
    }

    @Override
    public void onRebuy() {
        presenter.onRebuyRequest();
    }

    @Override
    public void onInsufficientBalance() {
        // The balance case stays on the main view and does not call the presenter at all.
        mainView.showStoreTip(StoreTip.common, AppConstant.EnterSource.gender_voice);
    }
}
