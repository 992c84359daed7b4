/*
 * Binds the purchase and cancel buttons of the face dialog to their handlers through debouncing
 * click listeners. unbind detaches them and throws if called a second time.
 */
package com.quasaza.chacha.app.mvp.chatmessage.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class CreateConversationHasFaceDialog_ViewBinding implements Unbinder {
    private CreateConversationHasFaceDialog target;

    private View purchaseView;

    private View cancelView;

    public CreateConversationHasFaceDialog_ViewBinding(CreateConversationHasFaceDialog target,
            View source) {
        this.target = target;

        View view;
        // Throws with a message naming onPurchaseClick if the layout lacks this button id.
        view = Utils.findRequiredView(source, R.id.tv_dialog_create_cov_has_face_purchase, "method 'onPurchaseClick'");
        purchaseView = view;
        // Rapid repeat taps are dropped, so one double tap cannot send purchase twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the constructor parameter captured by the listener, not the field, so
                // nulling the field in unbind does not stop it; removing the listener is what
                // stops the calls.
                target.onPurchaseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialog_create_cov_has_face_cancel, "method 'onCancelClick'");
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener releases the anonymous class that holds the dialog.
        purchaseView.setOnClickListener(null);
        purchaseView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
