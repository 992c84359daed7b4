/*
 * Confirmation shown before a video call is requested, with the title hidden and both buttons
 * shown. The message naming the other user is filled in only when a conversation has been set.
 */
package com.quasaza.chacha.app.mvp.chatmessage.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class RequestVideoCallDialog extends NewStyleBaseConfirmDialog {

    private CombinedConversationWrapper conversation;

    public void setConversation(CombinedConversationWrapper conversation) {
        this.conversation = conversation;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        titleView.setVisibility(View.GONE);
        confirmButton.setText(2131952574);
        cancelButton.setText(2131952331);
        // Without a conversation the message view is left untouched, so it keeps whatever text the
        // base dialog gave it.
        if(conversation != null){
            messageView.setText(ResourceUtil.getFormattedString(2131952575,conversation.getRelationUser().getAvailableName()));
        }
    }
}
