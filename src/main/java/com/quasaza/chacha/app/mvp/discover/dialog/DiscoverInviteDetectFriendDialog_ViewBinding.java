/*
 * Binds the detect-friend invite dialog's description view into its field, and sends clicks on the
 * invite and skip views to onInviteDetectFriend and onInviteSkip. Each view is looked up as
 * required, so a missing id fails at bind time. unbind nulls the field, removes both listeners and
 * throws if called twice.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class DiscoverInviteDetectFriendDialog_ViewBinding implements Unbinder {
  private DiscoverInviteDetectFriendDialog target;

  private View inviteView;

  private View skipView;

  public DiscoverInviteDetectFriendDialog_ViewBinding(DiscoverInviteDetectFriendDialog target,
      View source) {
    this.target = target;

    View view;
    // The quoted field name appears only in the error raised when the id is missing or the view is
    // not a TextView.
    target.mDetectFriendDes = Utils.findRequiredViewAsType(source, R.id.tv_discover_detect_friend, "field 'mDetectFriendDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dialog_discover_invite_detect_friend, "method 'onInviteDetectFriend'");
    inviteView = view;
    // Debouncing ignores repeat clicks that arrive before the first one is handled, so one burst
    // of taps logs the invite event once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteDetectFriend();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_chat_invite_friend_skip, "method 'onInviteSkip'");
    skipView = view;
    // The skip listener captures the constructor parameter, so the dialog stays referenced until
    // unbind removes this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteSkip();
      }
    });
  }

  @Override
  public void unbind() {
    DiscoverInviteDetectFriendDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target is what makes a later unbind throw.
    this.target = null;

    target.mDetectFriendDes = null;

    // Removing the listeners releases the closures that reference the dialog.
    inviteView.setOnClickListener(null);
    inviteView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
