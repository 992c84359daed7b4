/*
 * ButterKnife binding for VipPurchaseResultBar: the constructor fills the icon and text fields
 * from a source view, and unbind clears them again.
 */
package com.quasaza.chacha.app.mvp.vipstore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;

public class VipPurchaseResultBar_ViewBinding implements Unbinder {
    private VipPurchaseResultBar target;

    @UiThread
    public VipPurchaseResultBar_ViewBinding(VipPurchaseResultBar target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout change fails at bind time.
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.vip_purchase_result_icon, "field 'mIcon'", ImageView.class);
        target.mText = Utils.findRequiredViewAsType(source, R.id.vip_purchase_result_text, "field 'mText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipPurchaseResultBar target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIcon = null;
        target.mText = null;
    }
}
