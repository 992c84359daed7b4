/*
 * Connects a RedeemInfoActivity to its layout. The constructor finds a CustomTitleView and a
 * RecyclerView inside source and stores them in the activity's fields, and unbind sets both fields
 * back to null; a binding can be unbound only once.
 */
package com.quasaza.chacha.app.mvp.redeem;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.view.CustomTitleView;

public class RedeemInfoActivity_ViewBinding implements Unbinder {
    private RedeemInfoActivity target;

    @UiThread
    public RedeemInfoActivity_ViewBinding(RedeemInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming this field in its message, if the view is missing
        // or is not the requested type, so the field is never left null after construction.
        target.mTitleView = Utils.findRequiredViewAsType(source, 2131362065, "field 'mTitleView'", CustomTitleView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131363084, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedeemInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields means a second unbind call hits the check above
        // and throws.
        this.target = null;

        target.mTitleView = null;
        target.mRecyclerView = null;
    }
}
