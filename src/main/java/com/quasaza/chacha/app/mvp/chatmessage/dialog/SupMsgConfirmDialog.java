/*
 * Two-button confirmation with no title, whose message is formatted with the first name of an old
 * match.
 */
package com.quasaza.chacha.app.mvp.chatmessage.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class SupMsgConfirmDialog extends NewStyleBaseConfirmDialog {
    /**
     * Package-private with no setter, so only code in this package can assign it. If it is left
     * null, the message is formatted with an empty first name.
     */
    OldMatchUser matchUser;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        titleView.setVisibility(View.GONE);
        cancelButton.setText(2131952331);
        confirmButton.setText(2131952418);
        messageView.setText(ResourceUtil.getFormattedString(2131952486, matchUser != null ? matchUser.getFirstName() : ""));
    }

}
