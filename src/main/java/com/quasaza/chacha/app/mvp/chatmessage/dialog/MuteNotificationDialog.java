/*
 * An action sheet dialog whose only change from its base is that a tap outside it cancels it; this
 * is turned on after the base onViewCreated has run.
 */
package com.quasaza.chacha.app.mvp.chatmessage.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.widget.dialog.BaseActionSheetDialog;

public class MuteNotificationDialog extends BaseActionSheetDialog {
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCanceledOnTouchOutside(true);
    }
}
