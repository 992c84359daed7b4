/*
 * Attaches GDPRSafetyDialog's two click handlers. Each required view is looked up, kept in a
 * private field and given a debouncing listener that calls onShowDetailClick or onConfirmClick. No
 * dialog fields are assigned, because the dialog declares none bound to views. unbind clears both
 * listeners and fails on a second call.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GDPRSafetyDialog_ViewBinding implements Unbinder {
    private GDPRSafetyDialog target;

    private View view2131362542;

    private View view2131363023;

    @UiThread
    public GDPRSafetyDialog_ViewBinding(GDPRSafetyDialog target, View source) {
        this.target = target;

        View view;
        // The description names only the method, because this view is used solely as a click
        // target.
        view = Utils.findRequiredView(source, 2131362542, "method 'onShowDetailClick'");
        view2131362542 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowDetailClick();
            }
        });
        view = Utils.findRequiredView(source, 2131363023, "method 'onConfirmClick'");
        view2131363023 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // There is no target field to clear, so unbind needs target only to detect a repeated
        // call.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view2131362542.setOnClickListener(null);
        view2131362542 = null;
        view2131363023.setOnClickListener(null);
        view2131363023 = null;
    }
}
