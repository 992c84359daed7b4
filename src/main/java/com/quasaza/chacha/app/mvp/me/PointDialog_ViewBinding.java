/*
 * Connects a PointDialog to its inflated view. The constructor finds the required btn_ok view and
 * sends its debounced clicks to onOKClick. unbind detaches that listener and drops both
 * references, and because target is cleared first, a second unbind throws.
 */
package com.quasaza.chacha.app.mvp.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class PointDialog_ViewBinding implements Unbinder {
    private PointDialog target;
    private View okView;

    public PointDialog_ViewBinding(final PointDialog target, View source) {
        this.target = target;
        // findRequiredView throws if btn_ok is absent from source, so the dialog layout must
        // contain that id.
        View view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onOKClick'");
        this.okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOKClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.okView.setOnClickListener(null);
        this.okView = null;
    }
}
