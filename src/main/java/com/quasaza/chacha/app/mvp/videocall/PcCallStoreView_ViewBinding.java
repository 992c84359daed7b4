/*
 * Wires a PcCallStoreView to its layout. The constructor looks up five required TextViews by id
 * and stores them in the target's fields. It then attaches debounced click listeners that send
 * taps on the product item to onProductClick and taps on the close button to onClose. The binding
 * keeps the target and both clickable views so that unbind can later null the target's fields and
 * detach the listeners, and unbind works only once.
 */
package com.quasaza.chacha.app.mvp.videocall;

import com.quasaza.chacha.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PcCallStoreView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as already cleared.
     */
    private PcCallStoreView target;

    private View productItemView;

    private View closeView;

    @UiThread
    public PcCallStoreView_ViewBinding(final PcCallStoreView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the quoted field, if the id is absent from source
        // or the view is not a TextView, so a layout missing any of these ids fails at
        // construction.
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
        target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
        target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
        target.mExtraCount = Utils.findRequiredViewAsType(source, R.id.extra_count, "field 'mExtraCount'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.call_umbrella_item, "method 'onProductClick'");
        productItemView = view;
        // The debounced listener drops a click that arrives while an earlier debounced click is
        // still pending, so a quick double tap reaches onProductClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProductClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClose'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PcCallStoreView target = this.target;
        // A second unbind stops here instead of dereferencing the view fields that were already
        // nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTime = null;
        target.mMoney = null;
        target.mCount = null;
        target.mExtraCount = null;
        target.mPrice = null;

        // The anonymous listener captures target, so it is removed from the view before the
        // reference is dropped.
        productItemView.setOnClickListener(null);
        productItemView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
