/*
 * Fills the received friend request item's info text field and wires the accept button to
 * onAcceptAddFriendClick with a debouncing listener. unbind clears both the field and the
 * listener, and it may run only once.
 */
package com.quasaza.chacha.app.mvp.chatmessage.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class ReceiveAcceptFriendView_ViewBinding implements Unbinder {
    private ReceiveAcceptFriendView target;

    private View clickView;

    public ReceiveAcceptFriendView_ViewBinding(ReceiveAcceptFriendView target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or if the view found is not a TextView.
        target.mFriendRequestInfo = Utils.findRequiredViewAsType(source, R.id.tv_receive_friend_request_info, "field 'mFriendRequestInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_get_request_accept, "method 'onAcceptAddFriendClick'");
        clickView = view;
        // Repeat taps arriving within the debounce window are dropped, so one double tap does not
        // accept twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAcceptAddFriendClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the target reachable after this.target is cleared, for resetting
        // mFriendRequestInfo.
        ReceiveAcceptFriendView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the field stops the item from holding the text view after unbind.
        target.mFriendRequestInfo = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
