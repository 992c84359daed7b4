/*
 * Fills TwoPMatchLeaveFragment's single text view field from the inflated layout, throwing if the
 * ID is missing or the view is not a TextView.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class TwoPMatchLeaveFragment_ViewBinding implements Unbinder {
    private TwoPMatchLeaveFragment target;

    public TwoPMatchLeaveFragment_ViewBinding(TwoPMatchLeaveFragment target, View source) {
        this.target = target;

        target.mTextView = Utils.findRequiredViewAsType(source, R.id.textview_discover_match_leave, "field 'mTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // this.target is cleared before the field so that a second unbind throws instead of
        // running again.
        TwoPMatchLeaveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextView = null;
    }
}
