/*
 * Binds the activity_chat_search layout to typed references. inflate builds the view tree from the
 * layout resource, can add it to a parent, and hands the root to bind. bind finds the edit text,
 * icon, cancel text and result list by id. A successful bind yields a holder whose fields all
 * point into one inflated tree. A missing child ends in a NullPointerException, so no holder is
 * ever built with some fields unset.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;

public final class ActivityChatSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final RecyclerView searchResultList;

  /**
   * Private, so instances come only from bind, which has already checked that every child is
   * present. The fields are final, so a holder never changes which views it points to.
   */
  private ActivityChatSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText searchEditText,
                                    @NonNull ImageView searchIcon, @NonNull TextView cancelText,
                                    @NonNull RecyclerView searchResultList) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.cancelText = cancelText;
    this.searchResultList = searchResultList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below. Passing parent still
    // lets the inflater build layout params for the root. When attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_chat_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.search_edit_text;
      // findChildViewById returns the type the assignment expects. If the view under this id is
      // not an EditText, the assignment throws ClassCastException instead of jumping to missingId.
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.search_result_list;
      RecyclerView searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityChatSearchBinding((LinearLayout) rootView, searchEditText, searchIcon,
          cancelText, searchResultList);
    }
    // Lookups stop at the first failure, so id holds the first missing id. The name reads like
    // "com.quasaza.chacha:id/search_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
