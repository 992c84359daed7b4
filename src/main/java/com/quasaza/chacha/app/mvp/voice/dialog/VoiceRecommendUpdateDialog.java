/*
 * Update-recommendation dialog whose state-saving check defers to whether the voice main view is
 * attached; setMainView must be called before that check.
 */
package com.quasaza.chacha.app.mvp.voice.dialog;

import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.widget.dialog.BaseRecommendUpdateDialog;

public class VoiceRecommendUpdateDialog extends BaseRecommendUpdateDialog {
    private VoiceContract.MainView mainView;

    @Override
    protected boolean isStateSavedSafe() {
        return mainView.isAttached();
    }

    public void setMainView(VoiceContract.MainView mainView) {
        this.mainView = mainView;
    }
}
