/*
 * Binds BaseSingleButtonWithTitleDialog to its view. It resolves the title and description
 * TextViews directly. It resolves the button separately so the button can both fill mButtonText
 * and receive a debouncing click listener that forwards the view to onSingleButtonClick. The
 * button is remembered in a private field for unbind, which nulls the three dialog fields, removes
 * that listener and rejects a repeated call.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseSingleButtonWithTitleDialog_ViewBinding implements Unbinder {
    private BaseSingleButtonWithTitleDialog target;

    private View view2131363445;

    @UiThread
    public BaseSingleButtonWithTitleDialog_ViewBinding(BaseSingleButtonWithTitleDialog target,
            View source) {
        this.target = target;

        target.mTitleText = Utils.findRequiredViewAsType(source, 2131363447, "field 'mTitleText'", TextView.class);
        target.mDesText = Utils.findRequiredViewAsType(source, 2131363446, "field 'mDesText'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, 2131363445, "field 'mButtonText' and method 'onSingleButtonClick'");
        target.mButtonText = Utils.castView(view, 2131363445, "field 'mButtonText'", TextView.class);
        view2131363445 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, which helps keep a quick double tap
        // from calling onSingleButtonClick, and its dismiss, twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSingleButtonClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseSingleButtonWithTitleDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleText = null;
        target.mDesText = null;
        target.mButtonText = null;

        view2131363445.setOnClickListener(null);
        view2131363445 = null;
    }
}
