/*
 * Looks up the two views SwipeUpToSkipView needs by id under a source view and assigns them to its
 * fields. unbind nulls both fields and may run only once; a second call throws
 * IllegalStateException. No click listeners are attached, so there is nothing else to detach.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.ShimmerFrameLayout;

public class SwipeUpToSkipView_ViewBinding implements Unbinder {
    private SwipeUpToSkipView target;

    @UiThread
    public SwipeUpToSkipView_ViewBinding(SwipeUpToSkipView target, View source) {
        this.target = target;

        target.mSwipeSkipAfter = Utils.findRequiredView(source, R.id.layout_swipe_skip_after, "field 'mSwipeSkipAfter'");
        target.mShimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.layout_shimmer_view, "field 'mShimmerFrameLayout'", ShimmerFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SwipeUpToSkipView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeSkipAfter = null;
        target.mShimmerFrameLayout = null;
    }
}
