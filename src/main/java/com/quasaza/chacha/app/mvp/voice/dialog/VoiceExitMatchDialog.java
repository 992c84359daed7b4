/*
 * Confirm dialog that asks whether to leave the current match. It hides the title and sets the
 * button and message texts. Creating its view pauses the presenter and destroying the view resumes
 * it, so setPresenter must be called first.
 */
package com.quasaza.chacha.app.mvp.voice.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class VoiceExitMatchDialog extends NewStyleBaseConfirmDialog {
    private VoiceContract.Presenter presenter;

    public void setPresenter(VoiceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroyView() {
        presenter.resume();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        titleView.setVisibility(View.GONE);
        cancelButton.setText(2131952331);
        confirmButton.setText(2131952418);
        messageView.setText(2131952154);
        presenter.pause();
    }
}
