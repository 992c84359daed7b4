/*
 * Connects OneLifeLimitTimeProductActivity to its layout by looking up required views by ID and
 * storing them in the activity's fields. Clicks on the container, the close view and the
 * mBtnBuyNowA button go to three activity handlers through debounced listeners. The binding keeps
 * its own references to those three views because unbind nulls the activity fields before it
 * removes the listeners. The remaining fields, a title, a price, three count text views and two
 * containers, are bound for display only. unbind may run once; a second call throws.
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

public class OneLifeLimitTimeProductActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which marks the binding as spent.
     */
    private OneLifeLimitTimeProductActivity target;

    private View flContainerView;

    private View closeView;

    private View buyNowView;

    @UiThread
    public OneLifeLimitTimeProductActivity_ViewBinding(final OneLifeLimitTimeProductActivity target,
                                                       View source) {
        this.target = target;

        View view;
        // One lookup serves both the field assignment and the click handler, and the description
        // string names both so a missing view reports each use.
        view = Utils.findRequiredView(source, 2131362184, "field 'flContainer' and method 'onFlContianerClicked'");
        target.flContainer = Utils.castView(view, 2131362184, "field 'flContainer'", ViewGroup.class);
        this.flContainerView = view;
        // Debouncing ignores an immediate second tap, so onFlContianerClicked does not run twice
        // for one quick double press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFlContianerClicked();
            }
        });
        // Read-only container with no handler, so it is looked up and cast in one call.
        target.mLlLimitTop = Utils.findRequiredViewAsType(source, 2131362735, "field 'mLlLimitTop'", ViewGroup.class);
        view = Utils.findRequiredView(source, 2131361939, "field 'mClose' and method 'onMIvLimitProductCloseClicked'");
        // Stored as an uncast View, because the field only needs View.
        target.mClose = view;
        this.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMIvLimitProductCloseClicked();
            }
        });
        // The buy button bound here is mBtnBuyNowA; its click still goes to
        // onMBtnLimitProductBuyNowClicked.
        view = Utils.findRequiredView(source, 2131361938, "field 'mBtnBuyNowA' and method 'onMBtnLimitProductBuyNowClicked'");
        target.mBtnBuyNowA = Utils.castView(view, 2131361938, "field 'mBtnBuyNowA'", TextView.class);
        this.buyNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMBtnLimitProductBuyNowClicked();
            }
        });
        target.mTvOneLimitTitle = Utils.findRequiredViewAsType(source, 2131363909, "field 'mTvOneLimitTitle'", TextView.class);
        target.mLlProductA = Utils.findRequiredView(source, 2131362815, "field 'mLlProductA'");
        target.mTvGroupAPrice = Utils.findRequiredViewAsType(source, 2131363861, "field 'mTvGroupAPrice'", TextView.class);

        // These three count views are bound by type because they get no click handler.
        target.mtvProductACountMin = Utils.findRequiredViewAsType(source, 2131363965, "field 'mtvProductACountMin'", TextView.class);
        target.mtvProductACountSec = Utils.findRequiredViewAsType(source, 2131363966, "field 'mtvProductACountSec'", TextView.class);
        target.mtvProductACountMill = Utils.findRequiredViewAsType(source, 2131363964, "field 'mtvProductACountMill'", TextView.class);
        // Bound as a plain View with no cast.
        target.llCountA = Utils.findRequiredView(source, 2131362642, "field 'llCountA'");

    }

    @Override
    @CallSuper
    public void unbind() {
        OneLifeLimitTimeProductActivity target = this.target;
        // The check runs before target is nulled, so a repeated unbind throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.flContainer = null;
        target.mLlLimitTop = null;
        target.mClose = null;
        target.mBtnBuyNowA = null;
        target.mTvOneLimitTitle = null;
        target.mLlProductA = null;
        target.mTvGroupAPrice = null;
        target.mtvProductACountMin = null;
        target.mtvProductACountSec = null;
        target.mtvProductACountMill = null;
        target.llCountA = null;

        // Each retained view drops its listener, and the listener drops its captured reference to
        // the activity, so the activity is no longer held.
        this.flContainerView.setOnClickListener(null);
        this.flContainerView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
        this.buyNowView.setOnClickListener(null);
        this.buyNowView = null;
    }
}
