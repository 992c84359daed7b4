/*
 * Connects LimitTimeProductDialog to its inflated layout: the constructor looks up each required
 * view by ID and assigns it to the dialog's fields. Only the close and buy-now views get click
 * handlers, and the binding keeps its own references to them so that unbind can detach those
 * handlers. flContainer and mNotificationNotice are bound without a listener. Call unbind once
 * only, because a second call throws IllegalStateException.
 */
package com.quasaza.chacha.app.mvp.limittimestore;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LimitTimeProductDialog_ViewBinding implements Unbinder {
    private LimitTimeProductDialog target;

    /**
     * Kept so unbind can clear this view's listener after mClose on the dialog has been nulled.
     */
    private View closeView;

    private View buyNowView;

    @UiThread
    public LimitTimeProductDialog_ViewBinding(final LimitTimeProductDialog target, View source) {
        this.target = target;

        // Unlike the activity bindings, flContainer has no click method here, so it is found and
        // cast directly and no extra reference is kept.
        target.flContainer = Utils.findRequiredViewAsType(source, 2131362184, "field 'flContainer'", ViewGroup.class);
        View view = Utils.findRequiredView(source, 2131361939, "field 'mClose' and method 'onMIvLimitProductCloseClicked'");
        target.mClose = view;
        this.closeView = view;
        // The debounced listener drops a fast repeat tap, so the close handler does not run twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMIvLimitProductCloseClicked();
            }
        });
        target.mTvProductDiscount = Utils.findRequiredViewAsType(source, 2131363863, "field 'mTvProductDiscount'", TextView.class);
        view = Utils.findRequiredView(source, 2131361937, "field 'mBtnBuyNow' and method 'onMBtnLimitProductBuyNowClicked'");
        target.mBtnBuyNow = Utils.castView(view, 2131361937, "field 'mBtnBuyNow'", TextView.class);
        this.buyNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMBtnLimitProductBuyNowClicked();
            }
        });
        target.mTvGoogleInvalid = Utils.findRequiredViewAsType(source, 2131363786, "field 'mTvGoogleInvalid'", TextView.class);

        target.llCount = Utils.findRequiredView(source, 2131362643, "field 'llCount'");
        target.tvCount = Utils.findRequiredViewAsType(source, 2131363583, "field 'tvCount'", TextView.class);
        target.tvTittle = Utils.findRequiredViewAsType(source, 2131364116, "field 'tvTittle'", TextView.class);
        target.tvDes= Utils.findRequiredViewAsType(source, 2131363616, "field 'tvDes'", TextView.class);
        // Bound as a plain View, because only its presence or visibility can be used without a
        // cast.
        target.mNotificationNotice =Utils.findRequiredView(source,2131362756,"field 'mNotificationNotice'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LimitTimeProductDialog target = this.target;
        // The target is nulled first, so this check rejects any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.flContainer = null;
        target.mClose = null;
        target.mTvProductDiscount = null;
        target.mBtnBuyNow = null;
        target.mTvGoogleInvalid = null;

        target.llCount = null;
        target.tvCount = null;
        target.tvTittle = null;
        target.tvDes=null;
        target.mNotificationNotice=null;

        // Only two listeners were installed, so only two are removed; the anonymous listeners
        // would otherwise keep the dialog referenced.
        this.closeView.setOnClickListener(null);
        this.closeView = null;
        this.buyNowView.setOnClickListener(null);
        this.buyNowView = null;
    }
}
