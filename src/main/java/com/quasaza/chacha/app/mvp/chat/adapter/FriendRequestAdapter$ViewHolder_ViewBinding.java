/*
 * Fills the fields of FriendRequestAdapter.ViewHolder from a friend-request row and empties them
 * on unbind. Each lookup is required, so a row missing any of the nine ids makes the holder
 * constructor throw with the field's name. No click listeners are attached here; the adapter sets
 * them itself on every bind.
 */
package com.quasaza.chacha.app.mvp.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendRequestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FriendRequestAdapter.ViewHolder target;

  public FriendRequestAdapter$ViewHolder_ViewBinding(FriendRequestAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The avatar, name, username and cancel button are cast to specific classes. The rest stay
    // plain View, which is enough for the visibility changes and click listeners the adapter
    // applies.
    target.mFriendRequestAvator = Utils.findRequiredViewAsType(source, R.id.iv_friend_request_avator, "field 'mFriendRequestAvator'", CircleImageView.class);
    target.mFriendRequestName = Utils.findRequiredViewAsType(source, R.id.tv_friend_request_name, "field 'mFriendRequestName'", TextView.class);
    target.mFriendRequestUsername = Utils.findRequiredViewAsType(source, R.id.tv_friend_request_username, "field 'mFriendRequestUsername'", TextView.class);
    target.mSeperateLine = Utils.findRequiredView(source, R.id.view_seperate_line_friend, "field 'mSeperateLine'");
    target.mOptionLayout = Utils.findRequiredView(source, R.id.ll_item_friend_request_option_layout, "field 'mOptionLayout'");
    target.mAcceptView = Utils.findRequiredView(source, R.id.rl_item_friend_request_accept, "field 'mAcceptView'");
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.iv_item_friend_request_cancel, "field 'mCancelBtn'", ImageView.class);
    target.mAcceptText = Utils.findRequiredView(source, R.id.tv_item_friend_request_accept, "field 'mAcceptText'");
    target.mIgnoreText = Utils.findRequiredView(source, R.id.tv_item_friend_request_ignore, "field 'mIgnoreText'");
  }

  @Override
  public void unbind() {
    FriendRequestAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target null and throws, so the bindings are cleared at most once.
    this.target = null;

    target.mFriendRequestAvator = null;
    target.mFriendRequestName = null;
    target.mFriendRequestUsername = null;
    target.mSeperateLine = null;
    target.mOptionLayout = null;
    target.mAcceptView = null;
    target.mCancelBtn = null;
    target.mAcceptText = null;
    target.mIgnoreText = null;
  }
}
