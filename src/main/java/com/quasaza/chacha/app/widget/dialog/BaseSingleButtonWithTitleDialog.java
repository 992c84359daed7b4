/*
 * Shows a BaseDialog with a title, description and one button on a fixed layout. A button click
 * first notifies the listener, if any, and then always dismisses, so the dialog closes even when
 * no listener is set.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

public class BaseSingleButtonWithTitleDialog extends BaseDialog {

    @BindView(2131363447)
    public TextView mTitleText;

    @BindView(2131363446)
    public TextView mDesText;

    @BindView(2131363445)
    public TextView mButtonText;

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return 2131558563;
    }

    @OnClick(2131363445)
    public void onSingleButtonClick(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    public interface Listener {
        void onConfirm();
    }
}
