/*
 * Gives typed access to the views of the act_get_free_gem layout, with a LinearLayout root. bind
 * finds the title view, a content LinearLayout, a RecyclerView, and an included layout, which it
 * wraps in ViewNetErrorBinding. It then builds the binding through the private constructor only
 * when all of them are found.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public final class ActGetFreeGemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ViewNetErrorBinding netErrorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTitleView titleView;

  private ActGetFreeGemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTitleView titleView, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull ViewNetErrorBinding netErrorLayout) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.netErrorLayout = netErrorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGetFreeGemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGetFreeGemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here, so that inflate returns it rather than the parent.
    View root = inflater.inflate(R.layout.act_get_free_gem, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGetFreeGemBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by name.
    int id;
    missingId: {
      id = 2131362541;
      CustomTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131363176;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363937;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131365239;
      // Found as a plain View and then passed to ViewNetErrorBinding.bind, whose own lookups may
      // throw their own missing-view exception.
      View netErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (netErrorLayout == null) {
        break missingId;
      }
      ViewNetErrorBinding netErrorBinding = ViewNetErrorBinding.bind(netErrorLayout);

      // The cast assumes the layout's root is a LinearLayout, and a different root class throws
      // ClassCastException.
      return new ActGetFreeGemBinding((LinearLayout) rootView, titleView, contentLayout,
          recyclerView, netErrorBinding);
    }
    // Only a break reaches this point, and id then holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
