/*
 * Finds the icon and text views in the bar's content by id and stores them on the bar; unbind
 * clears those fields and the target so the views can be released.
 */
package com.quasaza.chacha.app.mvp.spotlight.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class PurchaseResultBar_ViewBinding implements Unbinder {
    private PurchaseResultBar target;

    @UiThread
    public PurchaseResultBar_ViewBinding(PurchaseResultBar target, View source) {
        this.target = target;

        target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_purchase_result, "field 'mIcon'", ImageView.class);
        target.mText = Utils.findRequiredViewAsType(source, R.id.tv_purchase_result, "field 'mText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PurchaseResultBar target = this.target;
        // A second unbind finds the target already null and throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIcon = null;
        target.mText = null;
    }
}
