/*
 * Connects a TwopGuideDialog to its inflated view. The constructor routes clicks on the view with
 * id ll_dialog_guide to target.onGuideClick, and unbind detaches that listener and drops both
 * references. A second unbind throws IllegalStateException.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class TwopGuideDialog_ViewBinding implements Unbinder {

    private TwopGuideDialog target;
    private View guideView;

    public TwopGuideDialog_ViewBinding(final TwopGuideDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_dialog_guide, "method 'onGuideClick'");
        this.guideView = view;
        // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap
        // calls onGuideClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGuideClick();
            }
        });
    }

    @Override
    public void unbind() {
        TwopGuideDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        guideView.setOnClickListener(null);
        guideView = null;
    }
}
