/*
 * Connects BreakLimitTimeProductActivity to its layout: the constructor finds each required view
 * in the source hierarchy, stores it in the activity's fields, and routes clicks on three of them
 * to the activity's handlers. The binding keeps its own references to those three clickable views
 * so that unbind can remove their listeners after the activity's fields are nulled. Build it on
 * the UI thread once the layout exists, and call unbind at most once, because a second call
 * throws.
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

public class BreakLimitTimeProductActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private BreakLimitTimeProductActivity target;

    /**
     * Held only so unbind can detach the click listener; the activity's own flContainer field is
     * cleared first.
     */
    private View flContainerView;

    private View closeView;

    private View buyNowView;

    @UiThread
    public BreakLimitTimeProductActivity_ViewBinding(final BreakLimitTimeProductActivity target, View source) {
        this.target = target;

        View view;
        // The view needs both a field and a click handler, so it is looked up once and then cast,
        // instead of being looked up twice.
        view = Utils.findRequiredView(source, 2131362184, "field 'flContainer' and method 'onFlContianerClicked'");
        target.flContainer = Utils.castView(view, 2131362184, "field 'flContainer'", ViewGroup.class);
        this.flContainerView = view;
        // DebouncingOnClickListener suppresses a rapid repeat tap, so the handler does not fire
        // twice for one quick double press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFlContianerClicked();
            }
        });
        view = Utils.findRequiredView(source, 2131361939, "field 'mClose' and method 'onMIvLimitProductCloseClicked'");
        // No cast is done because mClose is stored as a plain View.
        target.mClose = view;
        this.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMIvLimitProductCloseClicked();
            }
        });
        // Display-only views get no listener and are looked up and cast in one call.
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

    }

    @Override
    @CallSuper
    public void unbind() {
        BreakLimitTimeProductActivity target = this.target;
        // The local copy and the null check make a second unbind fail fast instead of running on a
        // cleared target.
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

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the activity reachable.
        this.flContainerView.setOnClickListener(null);
        this.flContainerView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
        this.buyNowView.setOnClickListener(null);
        this.buyNowView = null;
    }
}
