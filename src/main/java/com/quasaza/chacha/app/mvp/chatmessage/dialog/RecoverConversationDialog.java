/*
 * Confirmation dialog built from an old match: the title and the confirm button use the same
 * string, and the message is formatted with the match's available name. setMatchUser must be
 * called before the view is created, since matchUser is read without a null check.
 */
package com.quasaza.chacha.app.mvp.chatmessage.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class RecoverConversationDialog extends NewStyleBaseConfirmDialog {

    private OldMatchUser matchUser;

    public void setMatchUser(OldMatchUser matchUser) {
        this.matchUser = matchUser;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        titleView.setText(ResourceUtil.getString(2131952426));
        messageView.setText(ResourceUtil.getFormattedString(2131952215, matchUser.getAvailableName()));
        cancelButton.setText(2131952331);
        confirmButton.setText(2131952426);
    }
}
