/*
 * Fills TwoPMatchLoadingFragment's tip and description text view fields from the inflated layout;
 * each lookup throws if its ID is missing or the view is not a TextView.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class TwoPMatchLoadingFragment_ViewBinding implements Unbinder {
    private TwoPMatchLoadingFragment target;

    public TwoPMatchLoadingFragment_ViewBinding(TwoPMatchLoadingFragment target, View source) {
        this.target = target;

        target.mTipView = Utils.findRequiredViewAsType(source, R.id.textview_discover_tips, "field 'mTipView'", TextView.class);
        target.mMatchUserDescription = Utils.findRequiredViewAsType(source, R.id.textview_discover_user_description, "field 'mMatchUserDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing this.target first makes a repeated unbind throw; nulling mTipView is what makes
        // showMatchResult's null check skip its work afterwards.
        TwoPMatchLoadingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTipView = null;
        target.mMatchUserDescription = null;
    }
}
