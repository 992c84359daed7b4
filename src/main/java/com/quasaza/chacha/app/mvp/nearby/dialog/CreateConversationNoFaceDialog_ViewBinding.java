/*
 * Attaches click listeners to three views found in the dialog's inflated view, routing confirm,
 * purchase and cancel to the dialog's handlers. Each view is kept in a field so that unbind can
 * clear its listener. The views are set up and torn down in the same order.
 */
package com.quasaza.chacha.app.mvp.nearby.dialog;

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

    public CreateConversationNoFaceDialog_ViewBinding(final CreateConversationNoFaceDialog target,
            View source) {
        this.target = target;

        View view;
        // One local is reused across the three lookups. Each result is stored in its field first,
        // and unbind later reads that field.
        view = Utils.findRequiredView(source, R.id.tv_dialog_create_cov_no_face_confirm, "method 'onConfirmClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialog_create_cov_no_face_purchase, "method 'onPurchaseClick'");
        purchaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPurchaseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialog_create_cov_no_face_cancel, "method 'onCancelClick'");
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
        // Target is nulled below, so any later unbind throws here and teardown runs once per
        // binding.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing each listener releases the anonymous class that captured target, so the view
        // stops holding the dialog.
        confirmView.setOnClickListener(null);
        confirmView = null;
        purchaseView.setOnClickListener(null);
        purchaseView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
