/*
 * Binds a RelativeLayout-rooted tree with a title, two RecyclerViews inside a NestedScrollView
 * area, and a TextView named emptyText. bind resolves the five children one after another, stops
 * at the first absent one, and reports it by resource name. Only a complete set reaches the
 * private constructor, so every public field of an instance is non-null.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragChatNewFriendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView friendsRecyclerView;

  @NonNull
  public final RecyclerView requestsRecyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView emptyText;

  private FragChatNewFriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleText, @NonNull RecyclerView friendsRecyclerView,
      @NonNull RecyclerView requestsRecyclerView, @NonNull NestedScrollView scrollView,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.friendsRecyclerView = friendsRecyclerView;
    this.requestsRecyclerView = requestsRecyclerView;
    this.scrollView = scrollView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragChatNewFriendsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131363316;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This is the same resource id that FragChatConversationBinding binds as recyclerView.
      // Lookups are confined to the given tree, so the two bindings do not interfere with each
      // other.
      id = 2131363929;
      RecyclerView friendsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (friendsRecyclerView == null) {
        break missingId;
      }

      // The two RecyclerViews have distinct ids and separate fields. Code that fills one list must
      // use the matching field.
      id = 2131363939;
      RecyclerView requestsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (requestsRecyclerView == null) {
        break missingId;
      }

      // The NestedScrollView is still looked up by id, so the RecyclerViews found above may sit
      // inside it.
      id = 2131364189;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364695;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragChatNewFriendsBinding((RelativeLayout) rootView, titleText,
          friendsRecyclerView, requestsRecyclerView, scrollView, emptyText);
    }
    // Reached only through a break, with id naming the first absent view in the lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
