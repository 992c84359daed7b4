/*
 * Routes debounced taps on the pending row to onCancelFriendRequest. unbind removes that listener
 * and throws if the binding was already cleared.
 */
package com.quasaza.chacha.app.mvp.chatmessage.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class RequestPendingView_ViewBinding implements Unbinder {
    private RequestPendingView target;

    private View clickView;

    public RequestPendingView_ViewBinding(RequestPendingView target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks the pending row id.
        view = Utils.findRequiredView(source, R.id.ll_friend_pending, "method 'onCancelFriendRequest'");
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelFriendRequest();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target marks the binding as released, so that a repeat unbind throws.
        target = null;

        // Removing the listener drops the anonymous class that holds the row view.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
