/*
 * Attaches click handlers to the connect panel's cancel, skip and connect views, each calling the
 * matching method on the panel object. The three views are kept so that unbind can remove exactly
 * those listeners. No fields on the target are assigned, because the panel binds only methods.
 * unbind may run once; a second call throws IllegalStateException.
 */
package com.quasaza.chacha.app.mvp.invitebyfb;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class InviteFriendConnectFacebookView_ViewBinding implements Unbinder {
  private InviteFriendConnectFacebookView target;

  private View cancelView;

  private View skipView;

  private View connectView;

  public InviteFriendConnectFacebookView_ViewBinding(final InviteFriendConnectFacebookView target,
      View source) {
    this.target = target;

    View view;
    // The description names only the method, since no field receives this view; it appears in the
    // error if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_invite_friend_connect_facebook_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_friend_connect_facebook_skip, "method 'onSkipClick'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_friend_connect_facebook_button, "method 'onConnectFacebookClick'");
    connectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConnectFacebookClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled right after the check so that a repeated call fails there, before the
    // already-cleared view references are used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is detached before its view reference is dropped, so the views stop calling
    // back into the panel.
    cancelView.setOnClickListener(null);
    cancelView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    connectView.setOnClickListener(null);
    connectView = null;
  }
}
