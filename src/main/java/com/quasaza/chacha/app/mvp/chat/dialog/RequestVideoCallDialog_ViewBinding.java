package com.quasaza.chacha.app.mvp.chat.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;

/**
 * Binds a RequestVideoCallDialog to its layout: it fills the mDes field and wires debounced clicks
 * on the confirm and cancel views to onConfirmClick and onCancelClick. The constructor runs on the
 * UI thread with the inflated root view, and it fails if any of the three ids is absent. unbind
 * undoes all of it and throws if it is called again.
 */
public class RequestVideoCallDialog_ViewBinding implements Unbinder {
    private RequestVideoCallDialog target;

    private View confirmView;

    private View cancelView;

    @UiThread
    public RequestVideoCallDialog_ViewBinding(final RequestVideoCallDialog target, View source) {
        this.target = target;
        // mDes is assigned here, before the dialog's onViewCreated reads it to set the prompt.
        target.mDes = Utils.findRequiredViewAsType(source, R.id.mDes, "field 'mDes'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mConfirmTv, "method 'onConfirmClick'");
        confirmView = view;
        // Debouncing means that quick repeat taps cannot call onConfirmClick more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mCancelTv, "method 'onCancelClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RequestVideoCallDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After this, a second unbind fails at the check above.
        this.target = null;
        target.mDes = null;

        // Listeners are removed before the view references are dropped, so no view keeps the
        // dialog reachable.
        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
