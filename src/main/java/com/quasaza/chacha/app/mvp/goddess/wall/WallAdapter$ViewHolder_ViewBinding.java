/*
 * Links the four view fields of the wall adapter's ViewHolder to views in its item layout by
 * resource id, and sets them back to null in unbind. Binding happens once in the constructor, and
 * unbind can succeed only once.
 */
package com.quasaza.chacha.app.mvp.goddess.wall;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.view.CustomTextView;

public class WallAdapter$ViewHolder_ViewBinding implements Unbinder {
    private WallAdapter.ViewHolder target;

    @UiThread
    public WallAdapter$ViewHolder_ViewBinding(WallAdapter.ViewHolder target, View source) {
        this.target = target;

        // The required-view lookups throw when an id is missing from the layout; the quoted field
        // name is used in that error message.
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'ivPhoto'", ImageView.class);
        // The tv_nickname view is bound to tvMsg; the adapter writes the name and age label into
        // it.
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvMsg'", CustomTextView.class);
        target.onlineState = Utils.findRequiredView(source, R.id.v_online_state, "field 'onlineState'");
        target.onlineAnimation = Utils.findRequiredViewAsType(source, R.id.img_anim, "field 'onlineAnimation'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WallAdapter.ViewHolder target = this.target;
        // Nulling target makes any second unbind throw instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPhoto = null;
        target.tvMsg = null;
        target.onlineState = null;
        target.onlineAnimation = null;
    }
}
