/*
 * Confirmation dialog based on NewStyleBaseConfirmDialog; it hides the title, replaces the message
 * and both button labels with string resources, and can be closed by tapping outside.
 */
package com.quasaza.chacha.app.mvp.store.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class PayControlDialog extends NewStyleBaseConfirmDialog {
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCanceledOnTouchOutside(true);

        titleView.setVisibility(View.GONE);
        messageView.setText(2132019322);
        cancelButton.setText(2132019297);
        confirmButton.setText(2132019301);
    }
}
