/*
 * Connects the confirm and cancel texts of the talent match dialog to its onConfirmClick and
 * onCancelClick handlers, holding both views so unbind can remove the listeners; the dialog gets
 * no view fields from this binding.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class TalentMatchExperimentDialog_ViewBinding implements Unbinder {
    private TalentMatchExperimentDialog target;

    private View viewConfirm;

    private View viewCancel;

    @UiThread
    public TalentMatchExperimentDialog_ViewBinding(final TalentMatchExperimentDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_talent_confirm, "method 'onConfirmClick'");
        viewConfirm = view;
        // Clicks go through a debouncing listener, so a rapid second tap is dropped instead of
        // calling the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onConfirmClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_talent_cancel, "method 'onCancelClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCancelClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Checks the field directly; a second call throws before touching the already-cleared view
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
