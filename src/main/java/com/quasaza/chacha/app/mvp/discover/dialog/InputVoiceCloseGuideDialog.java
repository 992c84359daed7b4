package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

/**
 * Asks before voice translation is turned off. The screens show it only when
 * LAST_CLOSE_INPUT_VOICE_TIME is not today, and confirming stores the current time there, so the
 * guide appears at most once a day; later closes that day skip it.
 */
public class InputVoiceCloseGuideDialog extends NewStyleBaseConfirmDialog {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setText(R.string.input_voice_close_guide_title);
        titleView.setVisibility(View.VISIBLE);
        messageView.setText(R.string.input_voice_close_guide_message);
        messageView.setVisibility(View.VISIBLE);
        detailView.setVisibility(View.GONE);
        cancelButton.setText(R.string.input_voice_close_guide_cancel);
        confirmButton.setText(R.string.input_voice_close_guide_confirm);
    }

    /**
     * The time is stored before the listener runs, whatever it answers.
     */
    @Override
    public void performConfirm() {
        SharedPrefUtils.getInstance().putLong("LAST_CLOSE_INPUT_VOICE_TIME", TimeUtil.currentTimeMillis());
        super.performConfirm();
    }
}
