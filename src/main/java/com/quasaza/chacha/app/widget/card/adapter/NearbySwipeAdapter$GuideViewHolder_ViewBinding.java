/*
 * Wires the four views of a GuideViewHolder. The constructor looks each view up in the source view
 * by its numeric id, casts it to the field's type and stores it on the holder. unbind clears those
 * fields again, and it may run only once per binding.
 */
package com.quasaza.chacha.app.widget.card.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NearbySwipeAdapter$GuideViewHolder_ViewBinding implements Unbinder {
    private NearbySwipeAdapter.GuideViewHolder target;

    @UiThread
    public NearbySwipeAdapter$GuideViewHolder_ViewBinding(NearbySwipeAdapter.GuideViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType fails at once if the id is absent or the view has another type,
        // naming the quoted field in the error.
        target.mPic = Utils.findRequiredViewAsType(source, 2131362338, "field 'mPic'", ImageView.class);
        target.mTittle = Utils.findRequiredViewAsType(source, 2131363489, "field 'mTittle'", TextView.class);
        target.mMsg = Utils.findRequiredViewAsType(source, 2131363488, "field 'mMsg'", TextView.class);
        target.mConfirm = Utils.findRequiredViewAsType(source, 2131363487, "field 'mConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NearbySwipeAdapter.GuideViewHolder target = this.target;
        if (target == null) {
            // A second unbind throws instead of doing nothing, which exposes double teardown.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding drops its holder reference before the fields are cleared, so it keeps
        // nothing alive afterwards.
        this.target = null;
        target.mPic = null;
        target.mTittle = null;
        target.mMsg = null;
        target.mConfirm = null;
    }
}
