/*
 * Binds the add-friend item's info text into the view's field and routes taps on the add-friend
 * button to onAddFriendClick. unbind reverses both.
 */
package com.quasaza.chacha.app.mvp.chatmessage.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class AddFriendView_ViewBinding implements Unbinder {
    private AddFriendView target;

    private View clickView;

    public AddFriendView_ViewBinding(AddFriendView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType also casts, and throws if the id is missing or the view is not a
        // TextView.
        target.mAddFriendInfo = Utils.findRequiredViewAsType(source, R.id.tv_add_friend_info, "field 'mAddFriendInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_add_friend, "method 'onAddFriendClick'");
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddFriendClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so that its bound text
        // field can still be reset afterwards.
        AddFriendView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAddFriendInfo = null;

        // Detaching the listener stops later taps from reaching the item.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
