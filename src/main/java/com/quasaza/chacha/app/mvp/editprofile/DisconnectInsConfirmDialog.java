/*
 * After the base dialog has created its view, hides the title and sets fixed string resources on
 * the cancel button, confirm button and message, leaving a dialog with a message and two buttons.
 */
package com.quasaza.chacha.app.mvp.editprofile;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class DisconnectInsConfirmDialog extends NewStyleBaseConfirmDialog {
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setVisibility(View.GONE);
        cancelButton.setText(R.string.dialog_confirm_cancel);
        confirmButton.setText(R.string.setting_privacy_youtube_unlink);
        messageView.setText(R.string.instagram_disconnect_title);
    }
}
