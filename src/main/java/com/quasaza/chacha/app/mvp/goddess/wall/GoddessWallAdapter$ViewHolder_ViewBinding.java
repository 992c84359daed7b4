/*
 * Binds the four child views of one goddess wall item to the ViewHolder's fields by resource id,
 * and clears them again on unbind.
 */
package com.quasaza.chacha.app.mvp.goddess.wall;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTextView;

public class GoddessWallAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GoddessWallAdapter.ViewHolder target;

    @UiThread
    public GoddessWallAdapter$ViewHolder_ViewBinding(GoddessWallAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the item layout or has another type. The
        // quoted field name appears in that error.
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_goddess_wall_pic, "field 'ivPhoto'", ImageView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_goddess_wall_item_bottom, "field 'tvMsg'", CustomTextView.class);
        // onlineState is taken as a plain View, so no type is checked for it.
        target.onlineState = Utils.findRequiredView(source, R.id.ll_goddess_wall_online, "field 'onlineState'");
        target.onlineAnimation = Utils.findRequiredViewAsType(source, R.id.v_goddess_wall_online, "field 'onlineAnimation'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoddessWallAdapter.ViewHolder target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of passing
        // unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPhoto = null;
        target.tvMsg = null;
        target.onlineState = null;
        target.onlineAnimation = null;
    }
}
