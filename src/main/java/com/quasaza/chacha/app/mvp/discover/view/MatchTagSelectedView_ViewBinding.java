/*
 * Connects a MatchTagSelectedView to its layout. It finds the recycler and container views in the
 * source view and wires container and back-button clicks to the target's handlers through
 * debouncing listeners. unbind reverses this by clearing the target's view fields and both click
 * listeners. It may run only once per binding.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class MatchTagSelectedView_ViewBinding implements Unbinder {
    private MatchTagSelectedView target;

    private View containerView;

    private View backView;

    @UiThread
    public MatchTagSelectedView_ViewBinding(final MatchTagSelectedView target, View source) {
        this.target = target;

        View view;
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
        // The container is both a bound field and a click target. The description string names
        // both in the error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.container, "field 'mContentView' and method 'onMatchTagContainerClicked'");
        target.mContentView = view;
        containerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMatchTagContainerClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.backView, "method 'onBackViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchTagSelectedView target = this.target;
        // The target is nulled before the rest of the cleanup runs, so a second unbind call fails
        // here instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecycleView = null;
        target.mContentView = null;
        // The listeners are removed so the views stop calling into a target whose fields have been
        // cleared.
        containerView.setOnClickListener(null);
        containerView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
