/*
 * Wires a BaseContactDialog to its inflated view. The constructor looks up four required TextViews
 * inside source and stores each in the matching target field. It also attaches a debouncing click
 * listener to each one that forwards to one of the dialog's four select callbacks. Each looked-up
 * view is kept in a private field so that unbind can later detach its listener. unbind runs at
 * most once per binding and clears both the dialog's fields and the listeners set here.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseContactDialog_ViewBinding implements Unbinder {
    private BaseContactDialog target;

    /**
     * These fields are held only so unbind can clear the click listener, and each name repeats the
     * id it was looked up by.
     */
    private View view2131363385;

    private View view2131363387;

    private View view2131363386;

    private View view2131363384;

    @UiThread
    public BaseContactDialog_ViewBinding(BaseContactDialog target, View source) {
        this.target = target;

        // Each block follows the same order. It finds the required view, which fails with an
        // exception quoting the description string if the view is missing. It then casts the view
        // to TextView into the target field, keeps it for unbind and attaches the listener.
        View view;
        view = Utils.findRequiredView(source, 2131363385, "field 'tvBaseCenterSelectOne' and method 'onOneSelect'");
        target.tvBaseCenterSelectOne = Utils.castView(view, 2131363385, "field 'tvBaseCenterSelectOne'", TextView.class);
        view2131363385 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOneSelect();
            }
        });
        view = Utils.findRequiredView(source, 2131363387, "field 'tvBaseCenterSelectTwo' and method 'onTwoSelect'");
        target.tvBaseCenterSelectTwo = Utils.castView(view, 2131363387, "field 'tvBaseCenterSelectTwo'", TextView.class);
        view2131363387 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTwoSelect();
            }
        });
        // The third and fourth views forward to onAboveSelect and onBelowSelect, not to methods
        // named after Three and Four.
        view = Utils.findRequiredView(source, 2131363386, "field 'tvBaseCenterSelectThree' and method 'onAboveSelect'");
        target.tvBaseCenterSelectThree = Utils.castView(view, 2131363386, "field 'tvBaseCenterSelectThree'", TextView.class);
        view2131363386 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAboveSelect();
            }
        });
        view = Utils.findRequiredView(source, 2131363384, "field 'tvBaseCenterSelectFour' and method 'onBelowSelect'");
        target.tvBaseCenterSelectFour = Utils.castView(view, 2131363384, "field 'tvBaseCenterSelectFour'", TextView.class);
        view2131363384 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBelowSelect();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseContactDialog target = this.target;
        // Copying target to a local and nulling the field first makes a second call fail with this
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBaseCenterSelectOne = null;
        target.tvBaseCenterSelectTwo = null;
        target.tvBaseCenterSelectThree = null;
        target.tvBaseCenterSelectFour = null;

        view2131363385.setOnClickListener(null);
        view2131363385 = null;
        view2131363387.setOnClickListener(null);
        view2131363387 = null;
        view2131363386.setOnClickListener(null);
        view2131363386 = null;
        view2131363384.setOnClickListener(null);
        view2131363384 = null;
    }
}
