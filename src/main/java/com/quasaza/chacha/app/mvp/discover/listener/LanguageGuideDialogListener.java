/*
 * Forwards the one action of LanguageSettingGuideDialog, choosing a language, to the discover main
 * view, which opens the language setting; no other state is kept.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dialog.LanguageSettingGuideDialog;

public class LanguageGuideDialogListener implements LanguageSettingGuideDialog.Listener {
    private DiscoverContract.MainView mainView;

    public LanguageGuideDialogListener(DiscoverContract.MainView mainView) {
        this.mainView = mainView;
    }

    @Override // com.quasaza.chacha.app.mvp.discover.dialog.LanguageSettingGuideDialog.Listener
    public void onSelectLanguage() {
        this.mainView.showLanguageSetting();
    }
}
