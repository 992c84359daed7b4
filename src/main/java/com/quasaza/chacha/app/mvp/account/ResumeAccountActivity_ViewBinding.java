/*
 * Binds a ResumeAccountActivity by storing its tips text and attaching debounced click listeners
 * to the resume and cancel buttons, which call onResumeClick and onCancelClick. The two buttons
 * have no activity fields and are held here so unbind can detach their listeners. A second unbind
 * throws IllegalStateException.
 */
package com.quasaza.chacha.app.mvp.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class ResumeAccountActivity_ViewBinding implements Unbinder {
    private ResumeAccountActivity target;

    private View resumeView;

    private View cancelView;

    @UiThread
    public ResumeAccountActivity_ViewBinding(final ResumeAccountActivity target, View source) {
        this.target = target;

        // Reuses the delete_account_tips id also used by the delete-account fragment layout, here
        // cast to TextView.
        target.mTipsView = Utils.findRequiredViewAsType(source, R.id.delete_account_tips, "field 'mTipsView'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btn_resume, "method 'onResumeClick'");
        resumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onResumeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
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
        ResumeAccountActivity target = this.target;
        // target is nulled on the first unbind, so this catches a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTipsView = null;

        // Detaching the listeners drops the captured activity reference held by each button.
        resumeView.setOnClickListener(null);
        resumeView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
