/*
 * Shows a confirm dialog with its title hidden and its message and button labels set from string
 * resources. Whether its state can be saved depends on the attached state of the voice main view.
 */
package com.quasaza.chacha.app.mvp.voice.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class VoicePlayAdDialog extends NewStyleBaseConfirmDialog {
    private VoiceContract.MainView mainView;

    /**
     * setMainView must be called first, as for the other voice confirm dialogs.
     */
    @Override
    protected boolean isStateSavedSafe() {
        return mainView.isAttached();
    }

    public void setMainView(VoiceContract.MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base setup, so these texts override whatever the base dialog set.
        titleView.setVisibility(View.GONE);
        messageView.setText(2131952526);
        cancelButton.setText(2131952628);
        confirmButton.setText(2131952671);
    }
}
