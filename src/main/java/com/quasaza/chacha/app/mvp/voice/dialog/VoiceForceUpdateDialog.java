/*
 * Force-update dialog for the voice screen. Its state-saving check reports whether the main view
 * is attached, so setMainView must be called before that check runs.
 */
package com.quasaza.chacha.app.mvp.voice.dialog;

import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.widget.dialog.BaseForceUpdateDialog;

public class VoiceForceUpdateDialog extends BaseForceUpdateDialog {
    private VoiceContract.MainView mainView;

    @Override
    protected boolean isStateSavedSafe() {
        return mainView.isAttached();
    }

    public void setMainView(VoiceContract.MainView mainView) {
        this.mainView = mainView;
    }
}
