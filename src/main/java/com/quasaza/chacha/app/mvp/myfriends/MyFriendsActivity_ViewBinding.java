/*
 * Fills the activity's title, list and description fields from the source view and nulls all three
 * on unbind. The title and list lookups are checked against CustomTitleView and RecyclerView.
 * unbind clears target first, so calling it twice throws.
 */
package com.quasaza.chacha.app.mvp.myfriends;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public class MyFriendsActivity_ViewBinding implements Unbinder {
    private MyFriendsActivity target;

    public MyFriendsActivity_ViewBinding(MyFriendsActivity target, View source) {
        this.target = target;
        target.mCustomTitleView = Utils.findRequiredViewAsType(source, R.id.custom_my_friends_title, "field 'mCustomTitleView'", CustomTitleView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_my_friends_list, "field 'mRecyclerView'", RecyclerView.class);
        // Plain View lookup, matching the field's type; the activity only reads this view's
        // height.
        target.mFriendDes = Utils.findRequiredView(source, R.id.tv_my_friends_des, "field 'mFriendDes'");
    }

    @Override
    public void unbind() {
        MyFriendsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mCustomTitleView = null;
        target.mRecyclerView = null;
        target.mFriendDes = null;
    }
}
