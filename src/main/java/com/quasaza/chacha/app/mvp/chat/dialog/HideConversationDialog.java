/*
 * Shows a confirm dialog that has no title, a cancel button, a delete button and a message about
 * the hidden conversation.
 */
package com.quasaza.chacha.app.mvp.chat.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class HideConversationDialog extends NewStyleBaseConfirmDialog {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Hiding the title leaves only the message and the two buttons on screen.
        titleView.setVisibility(View.GONE);
        cancelButton.setText(R.string.cancel);
        confirmButton.setText(R.string.delete);
        messageView.setText(R.string.conversation_is_hide_description);
    }
}
