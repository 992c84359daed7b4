/*
 * Shows a purchase-or-cancel dialog from the dialog_create_cov_has_face layout. Purchase notifies
 * the listener if one is set, and both buttons close the dialog.
 */
package com.quasaza.chacha.app.mvp.chatmessage.dialog;

import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.chatmessage.presenter.ChatMessagePresenter;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class CreateConversationHasFaceDialog extends BaseDialog {

    private OnPurchaseListener listener;
    private ChatMessagePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_create_cov_has_face;
    }

    @Override
    protected boolean isAvailable() {
        // Reports unavailable while no presenter is present, so a missing presenter does not throw
        // here.
        return presenter != null && presenter.isAvailable();
    }

    @OnClick
    public void onPurchaseClick() {
        if (listener != null) {
            listener.onPurchase();
        }
        // Dismisses whether or not a listener was notified.
        dismissDialog();
    }

    @OnClick
    public void onCancelClick() {
        dismissDialog();
    }

    public interface OnPurchaseListener {
        void onPurchase();
    }
}
