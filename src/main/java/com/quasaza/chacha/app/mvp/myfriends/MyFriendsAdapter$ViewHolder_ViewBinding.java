/*
 * Binds the four row views of a friend-list ViewHolder: the circular avatar, the name text, the
 * avatar background and the official badge. The first two are type-checked against CircleImageView
 * and TextView. The last two are plain views, since the adapter only changes their visibility or
 * background. unbind nulls all four and throws if called again.
 */
package com.quasaza.chacha.app.mvp.myfriends;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFriendsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyFriendsAdapter.ViewHolder target;

    public MyFriendsAdapter$ViewHolder_ViewBinding(MyFriendsAdapter.ViewHolder target, View source) {
        this.target = target;
        target.mFriendAvator = Utils.findRequiredViewAsType(source, R.id.iv_my_friend_avator, "field 'mFriendAvator'", CircleImageView.class);
        target.mFriendName = Utils.findRequiredViewAsType(source, R.id.tv_my_friend_name, "field 'mFriendName'", TextView.class);
        target.mAvatorBackground = Utils.findRequiredView(source, R.id.rl_my_friend_avator_background, "field 'mAvatorBackground'");
        target.mOfficalIcon = Utils.findRequiredView(source, R.id.iv_my_friend_offical, "field 'mOfficalIcon'");
    }

    @Override
    public void unbind() {
        MyFriendsAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mFriendAvator = null;
        target.mFriendName = null;
        target.mAvatorBackground = null;
        target.mOfficalIcon = null;
    }
}
