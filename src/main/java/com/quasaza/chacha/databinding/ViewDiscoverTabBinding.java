/*
 * Binds view_discover_tab, whose root is a LinearLayout. Inflation and optional attachment happen
 * in inflate, while bind performs the null check and the typed cast that getRoot relies on.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quasaza.chacha.R;

public final class ViewDiscoverTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewDiscoverTabBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscoverTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view with no parent, so the caller attaches it and supplies layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscoverTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_discover_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscoverTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ViewDiscoverTabBinding((LinearLayout) rootView);
  }
}
