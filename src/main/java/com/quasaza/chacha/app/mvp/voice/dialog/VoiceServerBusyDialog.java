/*
 * Server-busy dialog that pauses the voice presenter while its view exists and resumes it when the
 * view is destroyed. setPresenter must be called before showing; setVoiceOption is optional.
 */
package com.quasaza.chacha.app.mvp.voice.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.app.data.VoiceOption;
import com.quasaza.chacha.app.mvp.discover.dialog.ServerBusyDialog;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;

public class VoiceServerBusyDialog extends ServerBusyDialog {
    private VoiceContract.Presenter presenter;
    private VoiceOption voiceOption;

    public void setVoiceOption(VoiceOption voiceOption) {
        this.voiceOption = voiceOption;
    }

    public void setPresenter(VoiceContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroyView() {
        presenter.resume();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The update view is hidden only when an option is set and isSpendGemsGender is false.
        // With no option set it stays visible.
        if (voiceOption != null && !voiceOption.isSpendGemsGender()) {
            mUpdateView.setVisibility(View.GONE);
        } else {
            mUpdateView.setVisibility(View.VISIBLE);
        }
        presenter.pause();
    }
}
