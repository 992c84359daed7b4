/*
 * Attaches debounced click listeners to three views of an EditEmotionalDialog layout, sending
 * clicks to the dialog's single, unknown and cancel handlers. No views are stored on the dialog,
 * so the binding keeps the three views itself to remove their listeners in unbind. unbind may be
 * called once; a second call throws.
 */
package com.quasaza.chacha.app.mvp.editprofile.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;

public class EditEmotionalDialog_ViewBinding implements Unbinder {
    private EditEmotionalDialog target;

    private View singleView;

    private View unknownView;

    private View cancelView;

    @UiThread
    public EditEmotionalDialog_ViewBinding(final EditEmotionalDialog target, View source) {
        this.target = target;

        View view;
        // The lookup throws if tv_single is missing from source, so all three ids must exist
        // before the dialog can be bound.
        view = Utils.findRequiredView(source, R.id.tv_single, "method 'onSingleClick'");
        singleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSingleClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_unknown, "method 'onUnknownClick'");
        unknownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUnknownClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // There are no fields on the dialog to clear, so target is only tested and nulled here,
        // acting as the once-only guard.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        singleView.setOnClickListener(null);
        singleView = null;
        unknownView.setOnClickListener(null);
        unknownView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
