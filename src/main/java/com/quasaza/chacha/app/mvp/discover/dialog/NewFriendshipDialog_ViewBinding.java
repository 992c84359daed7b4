/*
 * ButterKnife binding for the new friendship dialog. It binds no fields and only routes debounced
 * clicks on the OK text to onConfirmClick. unbind detaches that listener and refuses a second call
 * by checking target.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class NewFriendshipDialog_ViewBinding implements Unbinder {
    private NewFriendshipDialog target;

    private View confirmView;

    public NewFriendshipDialog_ViewBinding(final NewFriendshipDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_dialog_new_friendship_ok, "method 'onConfirmClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated unbind reaches the throw above.
        target = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
