/*
 * Binds the activity_invite_friends_no_user_name layout, which nests three other layouts that have
 * their own binding classes. bind finds each nested root by id and passes it to that class's bind.
 * It stores the returned holder rather than the raw view, so callers reach nested children through
 * noUsernameLayout, testDescriptionLayout and netErrorLayout. The lookups run in a fixed order and
 * stop at the first missing id, which is reported in a NullPointerException. contentLayout is
 * never looked up; it is taken from the root.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public final class ActivityInviteFriendsNoUserNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding for a nested layout rather than a view, built in bind from the view found under
   * no_username_layout.
   */
  @NonNull
  public final AddFriendNoUsernameLayoutBinding noUsernameLayout;

  @NonNull
  public final CustomTitleView titleView;

  @NonNull
  public final ViewInviteFriendTestDesBinding testDescriptionLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView inviteText;

  /**
   * Also a nested binding, built from the view under net_error_layout. It is the last lookup, so
   * it is checked only after every other id has been found.
   */
  @NonNull
  public final ViewNetErrorBinding netErrorLayout;

  private ActivityInviteFriendsNoUserNameBinding(@NonNull LinearLayout rootView,
      @NonNull AddFriendNoUsernameLayoutBinding noUsernameLayout,
      @NonNull CustomTitleView titleView,
      @NonNull ViewInviteFriendTestDesBinding testDescriptionLayout,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout headerLayout,
      @NonNull TextView inviteText, @NonNull ViewNetErrorBinding netErrorLayout) {
    this.rootView = rootView;
    this.noUsernameLayout = noUsernameLayout;
    this.titleView = titleView;
    this.testDescriptionLayout = testDescriptionLayout;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.inviteText = inviteText;
    this.netErrorLayout = netErrorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteFriendsNoUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteFriendsNoUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate pattern as the other holders: parent gives layout params, and attaching to it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_invite_friends_no_user_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFriendsNoUserNameBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.no_username_layout;
      // Declared as plain View because only presence is checked here. Typed access comes from the
      // nested binding built next.
      View noUsernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (noUsernameLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found, before titleView is checked. It
      // therefore runs even when a later lookup in this method fails.
      AddFriendNoUsernameLayoutBinding binding_noUsernameLayout = AddFriendNoUsernameLayoutBinding.bind(noUsernameLayout);

      id = R.id.invite_friends_title_view;
      CustomTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.test_description_layout;
      View testDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (testDescriptionLayout == null) {
        break missingId;
      }
      // Built the same way as the first nested binding, from the view found under
      // test_description_layout.
      ViewInviteFriendTestDesBinding binding_testDescriptionLayout = ViewInviteFriendTestDesBinding.bind(testDescriptionLayout);

      // The root view itself also serves as the content layout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.invite_text;
      TextView inviteText = ViewBindings.findChildViewById(rootView, id);
      if (inviteText == null) {
        break missingId;
      }

      id = R.id.net_error_layout;
      View netErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (netErrorLayout == null) {
        break missingId;
      }
      ViewNetErrorBinding binding_netErrorLayout = ViewNetErrorBinding.bind(netErrorLayout);

      // rootView is passed twice, as the root and as contentLayout, so getRoot() and contentLayout
      // return the same LinearLayout object.
      return new ActivityInviteFriendsNoUserNameBinding((LinearLayout) rootView,
          binding_noUsernameLayout, titleView, binding_testDescriptionLayout, contentLayout,
          headerLayout, inviteText, binding_netErrorLayout);
    }
    // Only ids assigned inside the block can reach here. contentLayout has no lookup, so it can
    // never be the reported id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
