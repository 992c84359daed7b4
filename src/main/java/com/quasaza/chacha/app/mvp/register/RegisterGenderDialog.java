/*
 * Confirmation dialog for a gender choice that hides the base title, sets fixed button labels and
 * shows one of two messages.
 */
package com.quasaza.chacha.app.mvp.register;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class RegisterGenderDialog extends NewStyleBaseConfirmDialog {

    /**
     * Read once in onViewCreated, so it must be set before the view is created.
     */
    private boolean male;

    public void setMale(boolean male) {
        this.male = male;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        titleView.setVisibility(View.GONE);
        confirmButton.setText(2132018949);
        cancelButton.setText(2132019040);
        messageView.setText(male? 2132018031: 2132018032);
    }
}
