/*
 * Attaches the connect-Facebook view's clicks to onConnectFacebookClick, on top of the view
 * bindings of the base fragment.
 */
package com.quasaza.chacha.app.mvp.photoselector.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FacebookSelectFragment_ViewBinding extends BaseSelectFragment_ViewBinding {
    private FacebookSelectFragment target;

    private View connectFacebookView;

    @UiThread
    public FacebookSelectFragment_ViewBinding(final FacebookSelectFragment target, View source) {
        super(target, source);

        this.target = target;

        // Events
        connectFacebookView = Utils.findRequiredView(source, 2131363683, "method 'onConnectFacebookClick'");
        // The debouncing listener drops clicks that follow too closely on a previous one.
        connectFacebookView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onConnectFacebookClick();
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
        connectFacebookView.setOnClickListener(null);
        connectFacebookView = null;

        super.unbind();
    }
}
