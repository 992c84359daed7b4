/*
 * Single-button notice for the register flow. It shows a fixed message and confirm button with the
 * title and cancel button hidden. Its saved-state check is delegated to the register view passed
 * in through setRegisterView.
 */
package com.quasaza.chacha.app.mvp.register;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

//未完成注册提示
public class IncompleteNotifyDialog extends NewStyleBaseConfirmDialog {
    private RegisterContract.View registerView;

    public void setRegisterView(RegisterContract.View registerView) {
        this.registerView = registerView;
    }

    @Override
    protected boolean isStateSavedSafe() {
        // Returns false when no register view has been set, otherwise whatever that view reports
        // about its saved instance state.
        return registerView != null && registerView.isInstanceStateSaved();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        messageView.setText(2132018832);
        confirmButton.setText(2132019059);
        cancelButton.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
    }
}
