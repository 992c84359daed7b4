/*
 * Shows a BaseDialog with a title, description and one button, built from a fixed layout, and
 * calls setFullScreen(true) after the base dialog is created. Clicking the button only calls the
 * listener's onConfirm, if one is set. Unlike BaseSingleButtonWithTitleDialog, it does not dismiss
 * the dialog itself.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

public class BaseSingleButtonWithTitleAndScrollDialog extends BaseDialog {

    @BindView(2131363444)
    public TextView mTitleText;

    @BindView(2131363443)
    public TextView mDesText;

    @BindView(2131363442)
    public TextView mButtonText;

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return 2131558562;
    }

    @OnClick(2131363442)
    public void onSingleButtonClick(View view) {
        if (listener != null) { listener.onConfirm();}
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        setFullScreen(true);
        return dialog;
    }

    public interface Listener {
        void onConfirm();
    }
}
