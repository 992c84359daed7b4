/*
 * Wires a MatchTagHolder to the views inside one tag row. The constructor looks up six views by id
 * and stores them into the holder's fields, then puts a click listener on the row root that
 * forwards to the holder's onMatchTagViewClicked. Unbind reverses this once, clearing the holder's
 * fields and removing that listener.
 */
package com.quasaza.chacha.app.mvp.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class MatchTagAdapter$MatchTagHolder_ViewBinding implements Unbinder {
    private MatchTagAdapter.MatchTagHolder target;

    /**
     * Kept apart from the holder's mRootView so unbind can still reach the view and detach its
     * listener after the holder's fields are nulled.
     */
    private View viewRoot;

    @UiThread
    public MatchTagAdapter$MatchTagHolder_ViewBinding(final MatchTagAdapter.MatchTagHolder target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view has the wrong type; the
        // quoted text names the field in that error.
        target.mTagIcon = Utils.findRequiredViewAsType(source, R.id.tag_icon, "field 'mTagIcon'", ImageView.class);
        target.mTagText = Utils.findRequiredViewAsType(source, R.id.tag_text, "field 'mTagText'", TextView.class);
        target.mTagHot = Utils.findRequiredViewAsType(source, R.id.tag_hot, "field 'mTagHot'", ImageView.class);
        target.mTagView = Utils.findRequiredView(source, R.id.tag_view, "field 'mTagView'");
        view = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView' and method 'onMatchTagViewClicked'");
        target.mRootView = view;
        viewRoot = view;
        // Taps go through a debouncing listener, so a rapid second tap is dropped instead of
        // toggling the row twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMatchTagViewClicked(clickedView);
            }
        });
        target.mSelected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'mSelected'", ImageView.class);
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchTagAdapter.MatchTagHolder target = this.target;
        // A second unbind fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTagIcon = null;
        target.mTagText = null;
        target.mTagHot = null;
        target.mTagView = null;
        target.mRootView = null;
        target.mSelected = null;
        target.mDivider = null;

        viewRoot.setOnClickListener(null);
        viewRoot = null;
    }
}
