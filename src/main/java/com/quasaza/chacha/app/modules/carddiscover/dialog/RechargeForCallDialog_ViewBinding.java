/*
 * Wires the dialog's confirm and cancel views to its click handlers on top of the base confirm
 * dialog's bindings, and undoes that wiring on unbind.
 */
package com.quasaza.chacha.app.modules.carddiscover.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog_ViewBinding;

public class RechargeForCallDialog_ViewBinding extends NewStyleBaseConfirmDialog_ViewBinding {

    private RechargeForCallDialog target;

    private View confirmView;
    private View cancelView;

    @UiThread
    public RechargeForCallDialog_ViewBinding(RechargeForCallDialog target, View view) {
        // Runs the base binding first so the shared views exist before these click listeners are
        // attached.
        super(target, view);
        this.target = target;

        // Fails with an error naming the handler if the layout lacks this id; the debouncing
        // listener drops rapid repeat clicks.
        confirmView = Utils.findRequiredView(view, R.id.textview_common_confirm_dialog_confirm, "method 'onConfirmClick'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onConfirmClick();
            }
        });

        cancelView = Utils.findRequiredView(view, R.id.textview_common_confirm_dialog_cancel, "method 'onCancelClick'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target is cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

        super.unbind();
    }
}
