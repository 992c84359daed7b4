/*
 * Attaches the connect-Instagram view's clicks to onConnectInsClick, on top of the view bindings
 * of the base fragment.
 */
package com.quasaza.chacha.app.mvp.photoselector.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InstagramSelectFragment_ViewBinding extends BaseSelectFragment_ViewBinding {
    private InstagramSelectFragment target;

    private View connectInstagramView;

    @UiThread
    public InstagramSelectFragment_ViewBinding(final InstagramSelectFragment target, View source) {
        super(target, source);

        this.target = target;

        // Events
        connectInstagramView = Utils.findRequiredView(source, 2131363684, "method 'onConnectInsClick'");
        // The debouncing listener drops clicks that follow too closely on a previous one.
        connectInstagramView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onConnectInsClick();
            }
        });
    }

    /**
     * A second unbind throws. Own references are cleared before super.unbind, so the base class
     * still releases its own views.
     */
    @Override
    public void unbind() {
        // Clear reference
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Clear listener
        connectInstagramView.setOnClickListener(null);
        connectInstagramView = null;

        super.unbind();
    }
}
