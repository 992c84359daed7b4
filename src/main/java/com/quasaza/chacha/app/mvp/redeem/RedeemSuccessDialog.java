/*
 * Sets the shared confirm dialog up as a single-button success notice. After the base view setup
 * it hides the title and cancel button and sets fixed confirm and message texts.
 */
package com.quasaza.chacha.app.mvp.redeem;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class RedeemSuccessDialog extends NewStyleBaseConfirmDialog {
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setVisibility(View.GONE);

        confirmButton.setText(2132017954);
        messageView.setText(2132017961);
        cancelButton.setVisibility(View.GONE);
    }
}
