/*
 * Connects the purchase and cancel views in the dialog's inflated view to the dialog's click
 * methods. Each view is kept in a field so that unbind can detach its listener later. The source
 * view must contain both ids. After one unbind, the target and view references are cleared.
 */
package com.quasaza.chacha.app.mvp.nearby.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class CreateConversationHasFaceDialog_ViewBinding implements Unbinder {
    private CreateConversationHasFaceDialog target;

    private View purchaseView;

    private View cancelView;

    public CreateConversationHasFaceDialog_ViewBinding(final CreateConversationHasFaceDialog target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredView throws if the id is missing, and the description string
        // names the bound method in that error.
        view = Utils.findRequiredView(source, R.id.tv_dialog_create_cov_has_face_purchase, "method 'onPurchaseClick'");
        purchaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPurchaseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialog_create_cov_has_face_cancel, "method 'onCancelClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Target is nulled just below, so a second unbind fails here and teardown runs at most
        // once.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Removing each listener drops the anonymous class that captured target, so the view no
        // longer refers to the dialog.
        purchaseView.setOnClickListener(null);
        purchaseView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
