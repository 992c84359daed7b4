/*
 * Configures a confirm dialog that asks the user to upload a photo: getLayoutId supplies its
 * layout, and onViewCreated hides the title and fills the cancel, confirm and message texts from
 * string resources.
 */
package com.quasaza.chacha.app.mvp.chatmessage.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class CreateConversationNoAvatarDialog extends NewStyleBaseConfirmDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_confirm_chat_message_no_avatar;
    }

    /**
     * titleView, cancelButton, confirmButton and messageView come from the base dialog and must
     * already be assigned here, or these calls throw NullPointerException.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        titleView.setVisibility(View.GONE);
        cancelButton.setText(R.string.not_now);
        confirmButton.setText(R.string.upload_a_photo);
        messageView.setText(R.string.your_recipients_prefer_matching_with_people_who_upload_photos_and_will_receive_fewer_replies_or_no_replies);
    }
}
