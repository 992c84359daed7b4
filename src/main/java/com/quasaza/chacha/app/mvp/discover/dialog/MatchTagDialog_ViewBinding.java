/*
 * ButterKnife binding for the match tag dialog. It stores the tag list and the content container
 * on the dialog, and it routes clicks on that container, through a debouncing listener, to
 * onMatchTagContainerClicked with the clicked view. unbind nulls both fields and detaches the
 * listener, and it throws if called a second time.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class MatchTagDialog_ViewBinding implements Unbinder {
    private MatchTagDialog target;

    private View containerView;

    public MatchTagDialog_ViewBinding(final MatchTagDialog target, View source) {
        this.target = target;

        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview_match_tag, "field 'mRecycleView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.relativelayout_discover_match_tag_container, "field 'mContentView' and method 'onMatchTagContainerClicked'");
        target.mContentView = view;
        // containerView keeps the view after the dialog's field is nulled, so unbind can still
        // remove the click listener.
        containerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMatchTagContainerClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MatchTagDialog target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleView = null;
        target.mContentView = null;

        containerView.setOnClickListener(null);
        containerView = null;
    }
}
