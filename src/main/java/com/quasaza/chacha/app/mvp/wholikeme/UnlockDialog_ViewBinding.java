/*
 * Connects the unlock dialog's cancel and confirm views to onCancelClick and onConfirmBtnClicked,
 * on top of the base dialog's bindings. unbind detaches these listeners and then the base ones,
 * and may be called only once.
 */
package com.quasaza.chacha.app.mvp.wholikeme;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog_ViewBinding;

public class UnlockDialog_ViewBinding extends NewStyleBaseConfirmDialog_ViewBinding {
    private UnlockDialog target;

    private View cancelView;

    private View confirmView;

    @UiThread
    public UnlockDialog_ViewBinding(final UnlockDialog target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the view is missing from the layout; the text names the bound
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.textview_common_confirm_dialog_cancel, "method 'onCancelClick'");
        this.cancelView = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap cannot unlock
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.textview_common_confirm_dialog_confirm, "method 'onConfirmBtnClicked'");
        this.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmBtnClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call falls through to the exception.
        if (this.target != null) {
            this.target = null;

            this.cancelView.setOnClickListener(null);
            this.cancelView = null;

            this.confirmView.setOnClickListener(null);
            this.confirmView = null;

            // Local listeners are cleared before the parent releases its own bindings.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
