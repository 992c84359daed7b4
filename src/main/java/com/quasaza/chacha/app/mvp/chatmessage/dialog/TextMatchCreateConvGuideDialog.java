/*
 * Fills the shared confirm dialog's texts from resources with the title hidden. Whenever the view
 * is created, it stores the current time under LAST_SHOW_TEXT_MATCH_CREATE_DIALOG_TIME, so the
 * display is recorded even if no button is tapped.
 */
package com.quasaza.chacha.app.mvp.chatmessage.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class TextMatchCreateConvGuideDialog extends NewStyleBaseConfirmDialog {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        titleView.setVisibility(View.GONE);
        cancelButton.setText(R.string.like_reply_other_later);
        confirmButton.setText(R.string.continue_text);
        messageView.setText(R.string.text_match_back_to_home_text);

        SharedPrefUtils.getInstance().putLong("LAST_SHOW_TEXT_MATCH_CREATE_DIALOG_TIME", TimeUtil.getCurrentTime());
    }
}
