/*
 * Connects the no-face dialog's confirm, purchase and cancel buttons, in that order, to their
 * handlers and releases them in unbind. Each lookup throws if the layout lacks the id, so a
 * missing button fails at bind time rather than on tap.
 */
package com.quasaza.chacha.app.mvp.chatmessage.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class CreateConversationNoFaceDialog_ViewBinding implements Unbinder {
    private CreateConversationNoFaceDialog target;

    private View confirmView;

    private View purchaseView;

    private View cancelView;

    public CreateConversationNoFaceDialog_ViewBinding(CreateConversationNoFaceDialog target,
            View source) {
        // Kept so that unbind can detect a repeat call and drop the dialog reference.
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_dialog_create_cov_no_face_confirm, "method 'onConfirmClick'");
        confirmView = view;
        // ButterKnife's debouncing listeners share one enabled flag, so a tap arriving right after
        // another is dropped, even when it lands on a different button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialog_create_cov_no_face_purchase, "method 'onPurchaseClick'");
        purchaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPurchaseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialog_create_cov_no_face_cancel, "method 'onCancelClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener releases the anonymous classes that hold the dialog.
        confirmView.setOnClickListener(null);
        confirmView = null;
        purchaseView.setOnClickListener(null);
        purchaseView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
