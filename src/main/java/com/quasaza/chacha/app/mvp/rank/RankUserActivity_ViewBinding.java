/*
 * Connects RankUserActivity to its layout: the constructor looks up the card container and the
 * close view in the given root, stores the container in the activity's field and routes close
 * clicks to onCloseClick. unbind reverses both steps and may only run once.
 */
package com.quasaza.chacha.app.mvp.rank;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;

public class RankUserActivity_ViewBinding implements Unbinder {
    private RankUserActivity target;

    private View closeView;

    @UiThread
    public RankUserActivity_ViewBinding(RankUserActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or has the wrong type, and its
        // description string names the field in that error.
        target.mCardContainer = Utils.findRequiredViewAsType(source, R.id.card_container, "field 'mCardContainer'",
            FrameLayout.class);
        closeView = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
        // The debouncing listener drops clicks that arrive in quick succession, on top of the
        // activity's own double-click check.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RankUserActivity target = this.target;
        // A second unbind finds the target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCardContainer = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
