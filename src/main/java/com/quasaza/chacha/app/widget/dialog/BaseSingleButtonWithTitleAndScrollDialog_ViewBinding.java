/*
 * Binds BaseSingleButtonWithTitleAndScrollDialog to its view. The title and description TextViews
 * are looked up and cast in one step. The button is looked up, cast into mButtonText and given a
 * debouncing listener that calls onSingleButtonClick with the clicked view. The button view is
 * also kept in its own field so unbind can detach that listener after clearing the three dialog
 * fields.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseSingleButtonWithTitleAndScrollDialog_ViewBinding implements Unbinder {
    private BaseSingleButtonWithTitleAndScrollDialog target;

    private View view2131363442;

    @UiThread
    public BaseSingleButtonWithTitleAndScrollDialog_ViewBinding(BaseSingleButtonWithTitleAndScrollDialog target,
            View source) {
        this.target = target;

        target.mTitleText = Utils.findRequiredViewAsType(source, 2131363444, "field 'mTitleText'", TextView.class);
        target.mDesText = Utils.findRequiredViewAsType(source, 2131363443, "field 'mDesText'", TextView.class);
        View view;
        // A missing button id fails here with an exception quoting both the field and the method
        // that needed it.
        view = Utils.findRequiredView(source, 2131363442, "field 'mButtonText' and method 'onSingleButtonClick'");
        target.mButtonText = Utils.castView(view, 2131363442, "field 'mButtonText'", TextView.class);
        view2131363442 = view;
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
        BaseSingleButtonWithTitleAndScrollDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleText = null;
        target.mDesText = null;
        target.mButtonText = null;

        view2131363442.setOnClickListener(null);
        view2131363442 = null;
    }
}
