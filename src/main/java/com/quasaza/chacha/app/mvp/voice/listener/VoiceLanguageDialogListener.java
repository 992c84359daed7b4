/*
 * Applies an option chosen in the language dialog through the presenter, using the presenter's
 * current partner as the user.
 */
package com.quasaza.chacha.app.mvp.voice.listener;

import com.quasaza.chacha.app.data.VoiceOption;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.mvp.voice.dialog.VoiceLanguageDialog;

public class VoiceLanguageDialogListener implements VoiceLanguageDialog.Listener {
    private VoiceContract.Presenter presenter;
    private VoiceContract.MainView mainView;

    public VoiceLanguageDialogListener(VoiceContract.Presenter presenter, VoiceContract.MainView mainView) {
        this.presenter = presenter;
        this.mainView = mainView;
    }

    @Override
    public void onSelected(VoiceOption option) {
        // The partner is read when the option is chosen, not when the listener is built, so it
        // reflects the current match; a null partner is passed along as is.
        presenter.applyVoiceOption(option, presenter.getPartner(), false);
    }
}
