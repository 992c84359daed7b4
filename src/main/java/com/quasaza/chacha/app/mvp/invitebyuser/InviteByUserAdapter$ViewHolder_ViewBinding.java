/*
 * Connects one InviteByUserAdapter row holder to its item layout: the constructor finds each
 * required view by id and stores it in the holder's fields, and unbind nulls them again and throws
 * if it is called a second time. No listeners are attached here; the adapter sets them in
 * bindItem.
 */
package com.quasaza.chacha.app.mvp.invitebyuser;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class InviteByUserAdapter$ViewHolder_ViewBinding implements Unbinder {

    private InviteByUserAdapter.ViewHolder target;

    public InviteByUserAdapter$ViewHolder_ViewBinding(InviteByUserAdapter.ViewHolder target, View source) {
        this.target = target;
        target.mFriendSearchName = Utils.findRequiredViewAsType(source, R.id.tv_invite_by_user_name, "field 'mFriendSearchName'",
                TextView.class);
        target.mFriendSearchUsername = Utils.findRequiredViewAsType(source, R.id.tv_invite_by_user_username,
                "field 'mFriendSearchUsername'", TextView.class);
        target.mSeperateLine = Utils.findRequiredView(source, R.id.view_seperate_line_friend, "field 'mSeperateLine'");
        target.mAcceptView = Utils.findRequiredView(source, R.id.rl_invite_by_user_add, "field 'mAcceptView'");
        target.mPendingText = Utils.findRequiredViewAsType(source, R.id.tv_invite_by_user_pending, "field 'mPendingText'",
                TextView.class);
        target.mFriendText = Utils.findRequiredView(source, R.id.tv_invite_by_user_friend, "field 'mFriendText'");
    }

    @Override
    public void unbind() {
        InviteByUserAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind hit the exception above.
        this.target = null;

        target.mFriendSearchName = null;
        target.mFriendSearchUsername = null;
        target.mSeperateLine = null;
        target.mAcceptView = null;
        target.mPendingText = null;
        target.mFriendText = null;
    }
}
