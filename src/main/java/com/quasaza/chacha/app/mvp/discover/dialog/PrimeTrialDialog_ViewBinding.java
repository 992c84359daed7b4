/*
 * ButterKnife binding for the premium trial dialog. It stores the title view on the dialog and
 * routes debounced clicks on the confirm and cancel views to onTrialConfirmClick and
 * onTrialCancelClick. Both click views are kept in their own fields, so unbind can detach both
 * listeners after clearing the title field; a second unbind throws.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTextView;

public class PrimeTrialDialog_ViewBinding implements Unbinder {
    private PrimeTrialDialog target;

    private View confirmView;

    private View cancelView;

    public PrimeTrialDialog_ViewBinding(final PrimeTrialDialog target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_prime_trial_title, "field 'mTitle'", CustomTextView.class);
        // One local view variable is reused for each lookup. The confirmView and cancelView fields
        // hold on to each view after the next lookup overwrites the local.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_dialog_prime_trial_confirm, "method 'onTrialConfirmClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTrialConfirmClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialog_prime_trial_cancel, "method 'onTrialCancelClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTrialCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the field be nulled first while the dialog's title can still be
        // cleared through it.
        PrimeTrialDialog target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
