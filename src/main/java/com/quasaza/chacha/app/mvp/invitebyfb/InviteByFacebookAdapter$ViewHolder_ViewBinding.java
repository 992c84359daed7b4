/*
 * Binds the avatar image and the name text of one Facebook friend row to the fields of its view
 * holder; unbind releases both fields and throws IllegalStateException if it is called again.
 */
package com.quasaza.chacha.app.mvp.invitebyfb;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InviteByFacebookAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InviteByFacebookAdapter.ViewHolder target;

  public InviteByFacebookAdapter$ViewHolder_ViewBinding(InviteByFacebookAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The avatar view must be a CircleImageView; if the view is missing or of another type, the
    // lookup fails with the field name in its message.
    target.mFriendRequestAvator = Utils.findRequiredViewAsType(source, R.id.iv_my_friend_avator, "field 'mFriendRequestAvator'", CircleImageView.class);
    target.mFriendRequestName = Utils.findRequiredViewAsType(source, R.id.tv_my_friend_name, "field 'mFriendRequestName'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteByFacebookAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFriendRequestAvator = null;
    target.mFriendRequestName = null;
  }
}
