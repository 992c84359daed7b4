/*
 * Confirmation shown before a voice call is requested, with the title hidden and both buttons
 * shown. The message naming the other user is filled in only when a conversation has been set.
 */
package com.quasaza.chacha.app.mvp.chatmessage.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class RequestVoiceCallDialog extends NewStyleBaseConfirmDialog {

    private CombinedConversationWrapper conversation;

    public void setConversation(CombinedConversationWrapper conversation) {
        this.conversation = conversation;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        titleView.setVisibility(View.GONE);
        confirmButton.setText(2131952604);
        cancelButton.setText(2131952331);
        // Without a conversation the message view is left untouched, so it keeps whatever text the
        // base dialog gave it.
        if(conversation != null){
            messageView.setText(ResourceUtil.getFormattedString(2131952605,conversation.getRelationUser().getAvailableName()));
        }
    }
}
