/*
 * Connects AddFriendActivity to its inflated layout. The constructor looks up the title view and
 * four invite rows, stores the row views, and attaches click listeners that call the matching
 * handler on the activity. unbind undoes this and can run only once: it clears target first and
 * throws on a second call.
 */
package com.quasaza.chacha.app.mvp.addfriend;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public class AddFriendActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private AddFriendActivity target;

  private View contactsView;

  private View facebookView;

  private View usernameView;

  private View shareView;

  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field or method if the id is missing
    // from the layout, so a renamed id shows up at bind time rather than as a later null.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_add_friend_title, "field 'mTitleView'", CustomTitleView.class);
    view = Utils.findRequiredView(source, R.id.rl_invite_search_username, "method 'onInviteUsernameClick'");
    usernameView = view;
    // The debouncing listener collapses rapid repeated taps, so one burst opens a single screen
    // rather than several copies.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInviteUsernameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite_search_contacts, "method 'onInviteContactsClick'");
    contactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInviteContactsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite_search_facebook, "method 'onInviteFacebookClick'");
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInviteFacebookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite_search_share, "method 'onInviteShareClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInviteShareClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;

    // Removing the listeners from the stored views means those views no longer reference the
    // activity through them.
    usernameView.setOnClickListener(null);
    usernameView = null;
    contactsView.setOnClickListener(null);
    contactsView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
