package com.quasaza.chacha.app.mvp.voice.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

/**
 * Confirm dialog with no title; its description and button texts come from string resources.
 */
public class VoicePlayAdDialog extends NewStyleBaseConfirmDialog {
    private VoiceContract.MainView mainView;

    @Override
    protected boolean isMainViewReady() {
        return mainView.isViewReady();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super runs first so the text views exist before they are set.
        super.onViewCreated(view, savedInstanceState);
        mTittleTextView.setVisibility(View.GONE);
        mDescriptionTextView.setText(2131952526);
        mCancelTextView.setText(2131952628);
        mConfirmTextView.setText(2131952671);
    }
}
