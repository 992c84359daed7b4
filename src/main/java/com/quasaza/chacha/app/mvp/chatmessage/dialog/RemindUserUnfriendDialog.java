/*
 * A single-button dialog that replaces the confirm button's text with a string resource once the
 * base onCreate has built the dialog.
 */
package com.quasaza.chacha.app.mvp.chatmessage.dialog;

import android.content.Context;
import android.os.Bundle;

import com.quasaza.chacha.app.widget.dialog.BaseSingleButtonDialog;

public class RemindUserUnfriendDialog extends BaseSingleButtonDialog {

    public RemindUserUnfriendDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvConfirm.setText(2131952647);
    }
}
