/*
 * Wires LikesCardFragment to its inflated layout: the constructor sets mCardContainer from
 * card_container and routes taps on btnClose to onCloseClicked, and unbind undoes both. The
 * fragment's ButterKnife.bind call creates this object, so both ids must exist in the view it
 * passes or the required lookups fail.
 */
package com.quasaza.chacha.app.mvp.likelist;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class LikesCardFragment_ViewBinding implements Unbinder {
    private LikesCardFragment target;

    private View closeClickView;

    @UiThread
    public LikesCardFragment_ViewBinding(LikesCardFragment target, View source) {
        this.target = target;

        target.mCardContainer = Utils.findRequiredViewAsType(source, R.id.card_container, "field 'mCardContainer'", FrameLayout.class);
        closeClickView = Utils.findRequiredView(source, R.id.btnClose, "method 'onCloseClicked'");
        // The debouncing listener filters rapid repeat taps before they reach onCloseClicked,
        // which applies its own double-click and lifecycle checks.
        closeClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LikesCardFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCardContainer = null;

        // Removing the listener drops the view's reference to the anonymous listener and, through
        // it, to the fragment.
        closeClickView.setOnClickListener(null);
        closeClickView = null;
    }
}
