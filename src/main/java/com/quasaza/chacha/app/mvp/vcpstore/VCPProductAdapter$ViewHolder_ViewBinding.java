/*
 * Wires the eight views of one product row into a VCPProductAdapter.ViewHolder and later releases
 * them. The constructor looks each view up by id in the inflated row and stores it in the holder's
 * public field; unbind nulls the same fields and drops the holder reference, so each binding can
 * be unbound only once.
 */
package com.quasaza.chacha.app.mvp.vcpstore;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class VCPProductAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private VCPProductAdapter.ViewHolder target;

    @UiThread
    public VCPProductAdapter$ViewHolder_ViewBinding(VCPProductAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from the row layout or the view has
        // another type; the quoted text names the field in that error.
        target.discountTips = Utils.findRequiredViewAsType(source, R.id.discount_tips, "field 'discountTips'", TextView.class);
        target.productCount = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'productCount'", TextView.class);
        target.productTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'productTitle'", TextView.class);
        target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
        target.productEAPrice = Utils.findRequiredViewAsType(source, R.id.product_ea_price, "field 'productEAPrice'", TextView.class);
        target.feedbackView = Utils.findRequiredViewAsType(source, R.id.feedback_view, "field 'feedbackView'", FrameLayout.class);
        target.downSelect = Utils.findRequiredViewAsType(source, R.id.down_select, "field 'downSelect'", LinearLayout.class);
        target.wrapper = Utils.findRequiredViewAsType(source, R.id.wrapper, "field 'wrapper'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // Read into a local so the field can be cleared first while the holder's views are still
        // reachable for nulling.
        VCPProductAdapter.ViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.discountTips = null;
            target.productCount = null;
            target.productTitle = null;
            target.productPrice = null;
            target.productEAPrice = null;
            target.feedbackView = null;
            target.downSelect = null;
            target.wrapper = null;
            return;
        }
        // Reached only when target is already null, that is, when unbind has run before.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
