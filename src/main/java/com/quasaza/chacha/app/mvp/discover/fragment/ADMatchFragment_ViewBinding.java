/*
 * ButterKnife binding for ADMatchFragment. The constructor finds the group A view, the accept view
 * and the skip button in the inflated root and stores the first two on the fragment. It routes
 * clicks on the accept and skip views to the fragment's handlers, and unbind reverses all of this.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;

public class ADMatchFragment_ViewBinding implements Unbinder {
    private ADMatchFragment target;

    private View acceptView;

    private View skipView;

    @UiThread
    public ADMatchFragment_ViewBinding(final ADMatchFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id, so the layout must contain all three
        // views.
        target.mGroupAView = Utils.findRequiredView(source, R.id.group_a_view, "field 'mGroupAView'");
        view = Utils.findRequiredView(source, R.id.group_a_accept_view, "field 'mGroupAAcceptView' and method 'onGropAAcceptClicked'");
        target.mGroupAAcceptView = view;
        acceptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onGropAAcceptClicked(clickedView);
            }
        });
        // The skip button has no fragment field. It is kept here only so unbind can detach its
        // listener.
        view = Utils.findRequiredView(source, R.id.skip_profile_btn, "method 'onGroupASkipClicked'");
        skipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onGroupASkipClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ADMatchFragment target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGroupAView = null;
        target.mGroupAAcceptView = null;

        acceptView.setOnClickListener(null);
        acceptView = null;
        skipView.setOnClickListener(null);
        skipView = null;
    }
}
