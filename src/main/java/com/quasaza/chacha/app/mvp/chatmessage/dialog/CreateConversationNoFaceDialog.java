/*
 * Offers three buttons in the dialog_create_cov_no_face layout: confirm, purchase and cancel.
 * Confirm and purchase each forward to the ConversationChoiceListener when one is set, and every
 * button closes the dialog.
 */
package com.quasaza.chacha.app.mvp.chatmessage.dialog;

import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.chatmessage.presenter.ChatMessagePresenter;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class CreateConversationNoFaceDialog extends BaseDialog {

    private ConversationChoiceListener listener;
    private ChatMessagePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_create_cov_no_face;
    }

    @Override
    protected boolean isAvailable() {
        // With no presenter the dialog reports itself unavailable rather than throwing.
        return presenter != null && presenter.isAvailable();
    }


    @OnClick
    public void onConfirmClick() {
        if (listener != null) {
            listener.onConfirm();
        }
        // The listener is notified before the dialog is dismissed.
        dismissDialog();
    }

    @OnClick
    public void onPurchaseClick() {
        if (listener != null) {
            listener.onPurchase();
        }
        dismissDialog();
    }

    @OnClick
    public void onCancelClick() {
        dismissDialog();
    }

    public interface ConversationChoiceListener {
        void onConfirm();

        void onPurchase();
    }
}
