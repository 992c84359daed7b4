/*
 * Sends clicks on the gems invite dialog's invite and skip views to its click handlers, and
 * detaches them in unbind. No fields of the dialog are bound.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class DiscoverInviteGemsFriendDialog_ViewBinding implements Unbinder {
  private DiscoverInviteGemsFriendDialog target;

  private View inviteView;

  private View skipView;

  public DiscoverInviteGemsFriendDialog_ViewBinding(DiscoverInviteGemsFriendDialog target,
      View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time, and the quoted method name appears in the message.
    view = Utils.findRequiredView(source, R.id.tv_dialog_discover_invite_gems_friend, "method 'onInviteGemsFriend'");
    inviteView = view;
    // The listener captures the constructor parameter target, so clearing the field in unbind does
    // not release the dialog, but removing the listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteGemsFriend();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_chat_invite_friend_skip, "method 'onInviteSkip'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteSkip();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    inviteView.setOnClickListener(null);
    inviteView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
