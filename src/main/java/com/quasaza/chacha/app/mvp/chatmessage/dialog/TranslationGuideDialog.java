/*
 * Fills the shared confirm dialog with the translation guide's title, message and button labels.
 * It sets HAS_SHOW_CHAT_MESSAGE_TRANSLATE_GUIDE to true as soon as the view is created, so the
 * flag is saved on display rather than on a button tap.
 */
package com.quasaza.chacha.app.mvp.chatmessage.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class TranslationGuideDialog extends NewStyleBaseConfirmDialog {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        titleView.setText(R.string.translations);
        messageView.setText(R.string.translation_guide);
        confirmButton.setText(R.string.ok_btn);
        cancelButton.setText(R.string.cancel);
        SharedPrefUtils.getInstance().putBoolean("HAS_SHOW_CHAT_MESSAGE_TRANSLATE_GUIDE", true);
    }
}
