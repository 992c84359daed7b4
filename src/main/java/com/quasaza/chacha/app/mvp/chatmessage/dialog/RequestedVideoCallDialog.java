/*
 * Single-button notice shown about a video call request; the title and the cancel button are
 * hidden, and the message is chosen by the other user's gender.
 */
package com.quasaza.chacha.app.mvp.chatmessage.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class RequestedVideoCallDialog extends NewStyleBaseConfirmDialog {

    private CombinedConversationWrapper conversation;

    public void setConversation(CombinedConversationWrapper conversation) {
        this.conversation = conversation;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        titleView.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        confirmButton.setText(2131952418);
        // A female relation user gets the first string. Everyone else, including the case where no
        // conversation was set, gets the second, so some message is always shown.
        if(conversation != null && conversation.getRelationUser().isFemale()){
            messageView.setText(ResourceUtil.getString(2131952577));
        }else{
            messageView.setText(ResourceUtil.getString(2131952578));
        }

    }

}
